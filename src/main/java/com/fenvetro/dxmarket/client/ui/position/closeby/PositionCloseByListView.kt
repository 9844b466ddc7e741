/*
 * Rows are TextViews built in code and filled from a SectionedList of positions. Selection is held
 * as a position code in the adapter, not as an index. A tap updates that code, redraws the rows so
 * the highlight moves, and posts the choice on a public EventPerformer that others register with.
 */
package com.fenvetro.dxmarket.client.ui.position.closeby

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.EventPerformer
import app.core.SectionedList
import com.fenvetro.dxmarket.client.ui.position.closeby.confirmation.CloseBySelectedEvent
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.pipestone.common.api.Decimal

/**
 * The opposite positions a position can be closed by, one row each. A tap marks the row and
 * posts a CloseBySelectedEvent through [performer].
 */
class PositionCloseByListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    /**
     * Receivers register here; the close-by controller does so for this list.
     */
    val performer = EventPerformer()

    /**
     * Casts to the inner Adapter, so it throws if another adapter is ever set.
     */
    override fun getAdapter(): Adapter = super.getAdapter() as Adapter

    init {
        layoutManager = LinearLayoutManager(context)
        setAdapter(Adapter())
    }

    inner class Adapter : RecyclerView.Adapter<RowHolder>() {
        /**
         * Every new list redraws all rows.
         */
        var items: SectionedList = SectionedList.of(emptyList<PositionTO>())
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Compared with each row's code on bind, so the highlight follows the code across a new
         * items list.
         */
        var selectedCode: String = ""

        /**
         * Casts each entry, so a non-position item in the list throws on bind.
         */
        private fun position(index: Int) = items.items()[index] as PositionTO

        override fun getItemCount(): Int = items.items().size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(TextView(parent.context).apply {
            setPadding(PADDING, PADDING, PADDING, PADDING)
        })

        override fun onBindViewHolder(holder: RowHolder, index: Int) {
            val position = position(index)
            // A row reads "code  quantity @ open price", with two spaces after the code.
            holder.text.text = "${position.code}  ${Decimal.format(position.quantity)} @ ${Decimal.format(position.openPrice)}"
            holder.text.setBackgroundColor(if (position.code == selectedCode) SELECTED else Color.TRANSPARENT)
            // The selection is stored before the redraw so the tapped row binds highlighted; the
            // event is posted last.
            holder.text.setOnClickListener {
                selectedCode = position.code
                notifyDataSetChanged()
                performer.post(CloseBySelectedEvent(this@PositionCloseByListView, position.code))
            }
        }
    }

    class RowHolder(val text: TextView) : ViewHolder(text)

    companion object {
        private const val PADDING = 24
        private val SELECTED = Color.rgb(0xD6, 0xE4, 0xF5)
    }
}
