/*
 * Turns the server's watchlists and the stored active id into rows for the selector screen, with
 * one row marked selected. The combined stream is shared and replays its latest list. isLoaded is
 * derived from that stream. selectWatchlist reads the current and new rows from the stream, stores
 * the new id, then logs the switch to analytics.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated

import com.fenvetro.aurora.mobile.analytics.Events
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import app.core.AllWatchlistModel
import app.core.AllWatchlistsApi
import app.core.Analytics
import app.core.RawWatchlist
import app.core.WatchlistSelectorEvent
import app.core.WatchlistsPreferences
import io.reactivex.Observable

class AllWatchlistModelImpl(
    allWatchlistsApi: AllWatchlistsApi,
    private val watchListsPreferences: WatchlistsPreferences
) : AllWatchlistModel {

    /**
     * combineLatest emits only after both sources have emitted, and again whenever either one
     * changes. replay(1).refCount() shares one upstream subscription across subscribers and gives
     * late subscribers the last list. It disconnects when the last subscriber disposes.
     */
    override val watchlists: Observable<List<WatchlistScreenData>> by lazy {
        Observable.combineLatest(
            allWatchlistsApi.getAllWatchlists(),
            watchListsPreferences.getActiveWatchlistObservable()
        ) { list, id ->
            fromRawWatchlists(list, id)
        }.replay(1).refCount()
    }

    /**
     * Emits false at once, then true for each non-empty list. An empty server list keeps it false.
     */
    override fun isLoaded(): Observable<Boolean> {
        return watchlists.map { it.isNotEmpty() }
            .startWith(false)
    }

    override fun selectWatchlist(id: Int) {
        // blockingFirst blocks the calling thread until a list is available. Both reads run before
        // the preference is written, so currentWatchlistType still holds the old selection.
        val currentWatchlistType = watchlists.blockingFirst().firstOrNull { it.selected }
        val newWatchlist = watchlists.blockingFirst().firstOrNull { it.id == id }
        watchListsPreferences.setDefaultWatchlist(id)
        // Each event type is taken from its own watchlist
        val previousWatchlistType = if (currentWatchlistType?.type == WatchlistType.PRIVATE) {
            Events.Watchlist.Selector.WatchlistType.PRIVATE
        } else {
            Events.Watchlist.Selector.WatchlistType.PUBLIC
        }
        val newWatchlistType = if (newWatchlist?.type == WatchlistType.PRIVATE) {
            Events.Watchlist.Selector.WatchlistType.PRIVATE
        } else {
            Events.Watchlist.Selector.WatchlistType.PUBLIC
        }
        // A name falls back to an empty string when its row was not found in the list.
        Analytics.instance.trackEvent(
            WatchlistSelectorEvent(
                newWatchlist?.name ?: "",
                newWatchlistType,
                currentWatchlistType?.name ?: "",
                previousWatchlistType
            )
        )
    }

    /**
     * With rows 3 PRIVATE, 5 PUBLIC, 7 PUBLIC and id 9, row 5 is selected. With rows 3 and 4 both
     * PRIVATE and id 9, row 4 (the last) is selected. A known id selects its own row.
     */
    private fun fromRawWatchlists(list: List<RawWatchlist>, id: Int): List<WatchlistScreenData> {
        if (list.isEmpty()) {
            return emptyList()
        }
        val currentWatchlist = list.firstOrNull { it.id == id }
        // Unknown id: fall back to the first public watchlist, else the last one
        val actualWatchlistId = if (currentWatchlist == null) {
            list.firstOrNull { it.type == WatchlistType.PUBLIC }?.id ?: list.last().id
        } else {
            currentWatchlist.id
        }
        return list.map {
            WatchlistScreenData(
                name = it.name,
                selected = it.id == actualWatchlistId,
                type = it.type,
                id = it.id
            )
        }
    }
}
