package app.core

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/** A watchlist as the server lists it. */
data class Watchlist(val id: Int, val name: String, val type: WatchlistType)

/** The same watchlist where the feeds and the all-watchlists list name it. */
typealias WatchlistDescription = Watchlist
typealias RawWatchlist = Watchlist

/** A watchlist with the symbols it holds, in their order. */
data class WatchlistWithInstruments(val watchlist: Watchlist, val instruments: List<String>)

/** The outcome of a watchlist action on the server. */
sealed class ActionResult {
    data class Success(val watchlist: Watchlist) : ActionResult()

    data class Failure(val error: Throwable) : ActionResult()
}

/** The watchlist actions on the server. */
interface WatchlistModelActions {
    fun deleteWatchlist(watchlist: Watchlist): Single<ActionResult>

    fun updateWatchlist(instrumentsDescription: WatchlistWithInstruments): Single<ActionResult>

    fun createWatchlist(instrumentsDescription: WatchlistWithInstruments): Single<ActionResult>

    fun renameWatchlist(watchlist: Watchlist, newWatchlistName: String): Single<ActionResult>

    fun copyWatchlist(id: Int): Single<ActionResult>
}

/** The watchlist feeds: the account's watchlists, one watchlist's content, mini charts. */
interface WatchlistModelObservables {
    fun subscribeToMiniChart(instruments: List<String>): Completable

    fun getWatchlistIdForCurrentAccount(watchlistName: String): Observable<WatchlistDescription>

    fun subscribeToWatchlist(watchlistDescription: WatchlistDescription): Completable

    fun watchlistWithInstrumentsDescription(): Observable<WatchlistWithInstruments>
}

/** All watchlists of the account, private and public. */
interface AllWatchlistsApi {
    fun getAllWatchlists(): Observable<List<Watchlist>>
}

/** The user's watchlist settings: the active watchlist and the order of the lists. */
interface WatchlistsPreferences {
    fun setDefaultWatchlist(watchlist: Int)

    fun setPrivateSorting(sortingData: ListOfWatchlistSortingDescriptors)

    fun setPublicSorting(sortingData: ListOfWatchlistSortingDescriptors)

    fun getActiveWatchlistObservable(): Observable<Int>

    fun getPublicSortingObservable(): Observable<List<WatchlistSortingDescriptor>>

    fun getPrivateSortingObservable(): Observable<List<WatchlistSortingDescriptor>>

    fun clear()
}

/** All watchlists as the selector shows them, the active one marked. */
interface AllWatchlistModel {
    val watchlists: Observable<List<WatchlistScreenData>>

    fun isLoaded(): Observable<Boolean>

    fun selectWatchlist(id: Int)
}

interface HasWatchlistModel {
    fun f(): WatchlistModel
}

interface HasWatchlistModelObservables {
    fun g(): WatchlistModelObservables
}

interface HasWatchlistModelActions {
    fun k(): WatchlistModelActions
}

interface HasWatchlistPreferences {
    val watchlistPreferences: WatchlistsPreferences
}

/** What the authorized scope hands to the screens under it. */
interface ScopeDependencies : HasWatchlistModel, HasWatchlistModelObservables

/** The active watchlist with its symbols, and edits of a watchlist's symbols. */
interface WatchlistModel {
    val current: Observable<WatchlistWithInstruments>

    val instruments: Observable<List<String>>

    fun instruments(name: String): Observable<List<String>>

    fun updateInstruments(name: String, symbols: List<String>): Completable

    fun addInstrument(symbol: String): Completable
}
