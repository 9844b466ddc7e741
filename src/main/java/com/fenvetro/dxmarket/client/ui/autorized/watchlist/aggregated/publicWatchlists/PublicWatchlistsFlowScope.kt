package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists

import app.core.ActionResult
import app.core.AllWatchlistModel
import app.core.HasWatchlistModelActions
import app.core.HasWatchlistPreferences
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Scope of the public watchlists flow; the aggregated watchlists controller hands out its start data.
 * The public watchlists are listed in the user's order, one is made the active one or copied into a
 * new private one on the server.
 */
class PublicWatchlistsFlowScope(val initialData: InitialData) {

    /** Watchlists the saved order does not know (new ones) come last, in the server's order. */
    val watchlists: Observable<List<WatchlistScreenData>>
        get() = Observable.combineLatest(
            initialData.allWatchlistsModel.watchlists,
            initialData.hasWatchlistPreferences.watchlistPreferences.getPublicSortingObservable()
        ) { all, sorting ->
            val positions = sorting.associate { it.id to it.sortPosition }
            all.filter { it.type == WatchlistType.PUBLIC }.sortedBy { positions[it.id] ?: Int.MAX_VALUE }
        }

    fun select(watchlist: WatchlistScreenData) = initialData.allWatchlistsModel.selectWatchlist(watchlist.id)

    fun copy(watchlist: WatchlistScreenData): Single<ActionResult> =
        initialData.hasWatchlistModelActions.k().copyWatchlist(watchlist.id)

    /** Saves the public watchlists' order, given as their ids. */
    fun saveSorting(ids: List<Int>) = initialData.hasWatchlistPreferences.watchlistPreferences
        .setPublicSorting(ListOfWatchlistSortingDescriptors(ids.mapIndexed { i, id -> WatchlistSortingDescriptor(id, i) }))

    data class InitialData(
        val allWatchlistsModel: AllWatchlistModel,
        val hasWatchlistModelActions: HasWatchlistModelActions,
        val hasWatchlistPreferences: HasWatchlistPreferences,
    )
}
