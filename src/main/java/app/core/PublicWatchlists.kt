package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.aurora.mobile.analytics.Events.Watchlist.Selector.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

// What WatchlistAdapter (the public watchlists of the all-watchlists selector) calls.

/** A public watchlist's row: its name and active mark; select makes it active, copy copies it into a private one. */
class WatchlistViewHolder(
    val binding: WatchlistItemBinding,
    private val onCopyClick: Function1<WatchlistScreenData, Unit>,
    private val onSelectActiveClick: Function1<WatchlistScreenData, Unit>,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: WatchlistScreenData) {
        binding.watchlistName.text = data.name
        binding.instrumentCount.visibility = View.GONE
        binding.activeMark.visibility = if (data.selected) View.VISIBLE else View.INVISIBLE
        binding.copyButton.setOnClickListener { onCopyClick.invoke(data) }
        binding.selectButton.setOnClickListener { onSelectActiveClick.invoke(data) }
    }
}

object WatchlistIdMapper {
    /** The watchlists' ids in their order. */
    @JvmStatic
    fun toIds(list: List<WatchlistScreenData>): List<Int> = list.map { it.id }
}

object ListMover {
    /** [list] with the item at [from] moved to [to]. */
    @JvmStatic
    fun <T> move(list: MutableList<T>, from: Int, to: Int): List<T> = list.apply { add(to, removeAt(from)) }
}

class WatchlistSelectedEvent(name: String, type: WatchlistType) :
    AnalyticsEvent("watchlist_selector_move", "value" to name, "type" to type.value)

/** The analytics bus under the name the selector's adapter calls it by. */
class AnalyticsTracker private constructor() {
    fun track(event: AnalyticsEvent) = EventBus.get().trackEvent(event)

    companion object {
        private val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}
