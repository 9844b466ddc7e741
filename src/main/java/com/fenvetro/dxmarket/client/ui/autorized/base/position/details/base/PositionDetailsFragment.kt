/*
 * Builds a position details screen in code: the chart header on top, a list of cards, then modify
 * and close-type buttons whose clicks go straight to the exchange. The views get fixed ids so that
 * onStart can find the header again. Each start subscribes the exchange's header states and card
 * lists, moved onto the main thread, and hands both subscriptions to disposeOnStop with the view's
 * lifecycle.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ScreenConfigurator
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.DetailsChartHeader
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.CardAdapter
import io.reactivex.android.schedulers.AndroidSchedulers

/** One position: the instrument's header, the position's card, and modify / close. */
class PositionDetailsFragment(private val exchange: PositionDetailsExchange) : Fragment() {

    /**
     * One adapter lives as long as the fragment and is attached to each new RecyclerView, so card
     * lists submitted in onStart reach whatever list is on screen.
     */
    private val adapter = CardAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // A local helper that sets the button's id and string resource and runs the given lambda
        // on each click.
        fun button(text: Int, id: Int, click: () -> Unit) = Button(context).apply {
            this.id = id
            setText(text)
            setOnClickListener { click() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // This id is what onStart looks the header up by; without it, the non-null assertion
            // there would throw.
            addView(DetailsChartHeader(context).apply { id = app.core.R.id.detailsChartView })
            addView(RecyclerView(context).apply {
                id = app.core.R.id.items
                layoutManager = LinearLayoutManager(context)
                // The qualified this is needed because inside the RecyclerView's apply block a
                // bare adapter would mean the RecyclerView's own property.
                adapter = this@PositionDetailsFragment.adapter
            })
            addView(button(app.core.R.string.modify, app.core.R.id.modifyOrderBtn) { exchange.onModifyClick() })
            addView(button(app.core.R.string.position_close_type, app.core.R.id.executeButton) { exchange.onCloseTypeClick() })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenConfigurator.configure(this)
    }

    override fun onStart() {
        super.onStart()
        val header = requireView().findViewById<DetailsChartHeader>(app.core.R.id.detailsChartView)!!
        // Observed on the main thread because update touches the header's views.
        exchange.headerStates().observeOn(AndroidSchedulers.mainThread()).subscribe(header::update)
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        exchange.cards().observeOn(AndroidSchedulers.mainThread()).subscribe { adapter.submitItems(it) }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }
}
