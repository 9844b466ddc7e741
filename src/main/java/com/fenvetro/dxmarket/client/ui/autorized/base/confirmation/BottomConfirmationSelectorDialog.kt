package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that lists choices under a title: the subclass makes the list's adapter and
 * handles a chosen row; [source] is the model the choice goes to, and lists the choices where it
 * is an [ItemSource].
 */
abstract class BottomConfirmationSelectorDialog(private val source: Any) : BottomSheetDialogFragment() {

    /** A selector whose choices the sheet lists (the adapter's rows). */
    interface ItemSource {
        fun confirmationItems(): List<ConfirmationViewHolder.ConfirmationItem>
    }

    /** The sheet's views: its title and its list. */
    class Binding(val root: LinearLayout, val title: TextView, val list: RecyclerView)

    lateinit var binding: Binding
        private set

    abstract fun createAdapter(): ConfirmationAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val title = TextView(context)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = createAdapter().apply { (source as? ItemSource)?.let { updateItems(it.confirmationItems()) } }
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(list)
        }
        binding = Binding(root, title, list)
        return root
    }
}
