/*
 * Shows the current watchlist's rows in a RecyclerView. setItems replaces the whole list, and
 * expandCollapse sets one expanded flag for all rows. Both call notifyDataSetChanged, so every
 * visible row binds again. onBindViewHolder fills a row from its item: bid and ask fall back to
 * the no-quote text, details appear only when the list is expanded and a quote is present, and the
 * chart gets the closing prices or an empty list.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.base.WatchlistExpandCollapseState
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.base.WatchlistItemState
import com.fenvetro.pipestone.common.api.Decimal

/**
 * The instruments of the current watchlist with their quotes and mini charts; expanded rows add
 * the instrument's name and the day's change. A tap on a row with a quote selects it.
 */
class FullWatchlistAdapter(private val onItemSelected: (WatchlistItemState) -> Unit) :
    RecyclerView.Adapter<FullWatchlistAdapter.Holder>() {
    private var items: List<WatchlistItemState> = emptyList()
    private var expanded = false

    fun setItems(items: List<WatchlistItemState>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun expandCollapse(state: WatchlistExpandCollapseState) {
        expanded = state == WatchlistExpandCollapseState.Expanded
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_full_watchlist, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.symbol.text = item.symbol
        // The quote is optional. Unwrapping it to null lets the lines below use ?. and null
        // checks.
        val quote = if (item.quote.isPresent) item.quote.value else null
        holder.bid.text = context.getString(R.string.watchlist_bid, quote?.let { Decimal.format(it.bid) } ?: context.getString(R.string.watchlist_no_quote))
        holder.ask.text = context.getString(R.string.watchlist_ask, quote?.let { Decimal.format(it.ask) } ?: context.getString(R.string.watchlist_no_quote))
        // Details stay hidden without a quote even when the list is expanded, because their text
        // needs the quote.
        holder.details.visibility = if (expanded && quote != null) View.VISIBLE else View.GONE
        if (quote != null) {
            val name = quote.instrument?.description ?: item.symbol
            holder.details.text = "$name · " + context.getString(R.string.watchlist_change, Decimal.format(quote.change))
        }
        // The chart is de-optimized before its closes are read, and each Decimal close becomes a
        // double for the line view.
        holder.chart.closes = if (item.miniChart.isPresent) item.miniChart.value.chart.deOptimize().closes.map(Decimal::toDouble) else emptyList()
        // Each bind replaces the listener left by the holder's previous item. A tap on a row with
        // no quote does nothing.
        holder.itemView.setOnClickListener { if (item.quote.isPresent) onItemSelected(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout that lacks one of these ids fail when the holder is created, not
         * later during binding.
         */
        val symbol: TextView = view.findViewById<TextView>(R.id.watchlistItemSymbol)!!
        val bid: TextView = view.findViewById<TextView>(R.id.watchlistItemBid)!!
        val ask: TextView = view.findViewById<TextView>(R.id.watchlistItemAsk)!!
        val details: TextView = view.findViewById<TextView>(R.id.watchlistItemDetails)!!
        val chart: MiniChartLineView = view.findViewById<MiniChartLineView>(R.id.watchlistItemChart)!!
    }
}
