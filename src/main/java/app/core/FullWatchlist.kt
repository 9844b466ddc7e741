package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.base.WatchlistExpandCollapseState
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.base.WatchlistItemState
import io.reactivex.Observable

/** The current watchlist as its screen shows it: the list itself and a row per instrument. */
data class FullWatchlistScreenData(val watchlist: WatchlistScreenData, val items: List<WatchlistItemState>)

/** The current watchlist screen: its rows, its toolbar, and where its buttons lead. */
interface FullWatchlistExchange {
    val toolbarExchange: WatchlistToolbarExchange
    val expandCollapseState: Observable<WatchlistExpandCollapseState>
    val screenData: Observable<FullWatchlistScreenData>

    fun addInstrument()

    fun showAllWatchlists()

    fun onItemSelected(item: WatchlistItemState)
}

object ScreenOpened : AnalyticsEvent("watchlist_main_screen_open")

object ExpandAllClicked : AnalyticsEvent("watchlist_main_expand_all")

class EditWatchlistClicked(watchlist: String) : AnalyticsEvent("watchlist_main_edit", "watchlist" to watchlist)

class AllWatchlistsClicked(watchlist: String) : AnalyticsEvent("watchlist_main_selector_open", "watchlist" to watchlist)

class InstrumentSelected(watchlist: String, symbol: String) :
    AnalyticsEvent("watchlist_main_instrument_select", "watchlist" to watchlist, "symbol" to symbol)
