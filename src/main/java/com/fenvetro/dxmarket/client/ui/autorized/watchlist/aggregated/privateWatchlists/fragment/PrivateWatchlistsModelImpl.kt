package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment

import app.core.ActionResult
import app.core.AllWatchlistsModel
import app.core.PrivateWatchlistsModel
import app.core.StateHolder
import app.core.WatchlistModelActions
import app.core.WatchlistModelObservables
import app.core.WatchlistWithInstruments
import app.core.WatchlistsPreferences
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The user's private watchlists in the order the user gave them, and the server actions on one:
 * rename, delete, copy; a new one is only described here, the editor creates it.
 */
class PrivateWatchlistsModelImpl(
    private val allWatchlistsModel: AllWatchlistsModel,
    private val preferences: WatchlistsPreferences,
    private val actions: WatchlistModelActions,
    @Suppress("unused") private val observables: WatchlistModelObservables,
) : PrivateWatchlistsModel {

    /** Watchlists the saved order does not know (new ones) come last, in the server's order. */
    override fun getState(): Observable<StateHolder> =
        Observable.combineLatest(allWatchlistsModel.watchlists, preferences.getPrivateSortingObservable()) { all, sorting ->
            val positions = sorting.associate { it.id to it.sortPosition }
            StateHolder(all.filter { it.type == WatchlistType.PRIVATE }.sortedBy { positions[it.id] ?: Int.MAX_VALUE })
        }

    override fun applySorting(listOfWatchlistSortingDescriptors: ListOfWatchlistSortingDescriptors) =
        preferences.setPrivateSorting(listOfWatchlistSortingDescriptors)

    override fun createInstrumentsFlow(watchlistScreenData: WatchlistScreenData, str: String): Completable =
        actions.renameWatchlist(watchlistScreenData.watchlist, str).flatMapCompletable(::completion)

    override fun createScreenFlow(watchlistScreenData: WatchlistScreenData): Completable =
        actions.deleteWatchlist(watchlistScreenData.watchlist).flatMapCompletable(::completion)

    /** The new watchlist gets the first free name "Watchlist N" until the user names it. */
    override fun createWatchlistFlow(watchlist: WatchlistWithInstruments): Single<WatchlistScreenData> =
        allWatchlistsModel.watchlists.first(emptyList()).map { all ->
            val names = all.map { it.name }.toSet()
            val name = watchlist.watchlist.name.ifBlank { generateSequence(1) { it + 1 }.map { "Watchlist $it" }.first { it !in names } }
            WatchlistScreenData(name, false, watchlist.watchlist.type, watchlist.watchlist.id)
        }

    /** Copies the watchlist with this id on the server; emits the copy. */
    override fun getItemAt(i: Int): Single<WatchlistScreenData> =
        actions.copyWatchlist(i).map { result ->
            when (result) {
                is ActionResult.Success -> WatchlistScreenData(result.watchlist.name, false, result.watchlist.type, result.watchlist.id)
                is ActionResult.Failure -> throw result.error
            }
        }

    override fun showScreenData(screenData: WatchlistScreenData) = allWatchlistsModel.selectWatchlist(screenData.id)

    private fun completion(result: ActionResult): Completable = when (result) {
        is ActionResult.Success -> Completable.complete()
        is ActionResult.Failure -> Completable.error(result.error)
    }
}
