package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/** Streams and completions under the names the edit screens use. */
typealias DataStream<T> = io.reactivex.Observable<T>
typealias DataSubject<T> = BehaviorSubject<T>
typealias Completion = Completable

/** A row of the watchlist editor; checked rows are removed when the edit is applied. */
data class EditWatchlistItem(val symbol: String, val name: String, val checked: Boolean) : DiffItem {
    override val key: Any get() = symbol
}

/** The toolbar of the watchlist editor. */
interface EditToolbarExchange

/** The editor's plain toolbar: a title only. */
class DefaultToolbarExchange : EditToolbarExchange

/** The editor's toolbar with the watchlist's name to edit. */
interface RenameToolbarExchange : EditToolbarExchange, WatchlistNameRules {
    val watchlist: WatchlistScreenData
    val newName: String
}

/** Starts from the watchlist's current name; a valid name is any name that is not blank. */
class RenameToolbarExchangeImpl(override val watchlist: WatchlistScreenData) : RenameToolbarExchange {
    override var newName: String = watchlist.name
        private set

    override fun currentName(): String = newName

    override fun isValidName(name: String): Boolean = name.isNotBlank()

    override fun updateName(name: String) {
        newName = name.trim()
    }
}

/** An instrument of a watchlist being edited. */
data class WatchlistInstrument(val symbol: String, val name: String)

/** The watchlist editor: its rows, and moving, checking, adding and saving them. */
interface EditWatchlistExchange {
    val editMode: EditMode
    val mode: EditMode get() = editMode
    val toolbarExchange: EditToolbarExchange
    val instruments: DataStream<List<EditWatchlistItem>>
    /** The name of the watchlist that the editor and its search work on (a new one's once created). */
    val editedName: DataStream<String>
    /** The rows as the screen binds them, on the main thread. */
    val names: DataStream<List<EditWatchlistItem>> get() = instruments.observeOn(UiSchedulers.mainThread())

    fun openAddInstrumentsScreen(): Boolean

    fun applyChanges(): Completion

    fun onItemChecked(position: Int, checked: Boolean)

    fun onItemMoved(from: Int, to: Int)

    fun onMoveItem(from: Int, to: Int) = onItemMoved(from, to)

    /** The editor's add button (toolbar action or empty-list hint) leads to the instrument search. */
    fun onNavigateBack() {
        openAddInstrumentsScreen()
    }
}

/** Replaces the symbols of the watchlist [key]. */
data class WatchlistUpdateRequest(val key: Watchlist, val symbols: List<String>)

fun WatchlistScreenData.toWatchlistKey(): Watchlist = watchlist

/** The server actions of the watchlist editor. */
interface WatchlistActions {
    fun createWatchlist(key: Watchlist, name: String): Single<ActionResult>

    fun updateWatchlist(request: WatchlistUpdateRequest): Single<ActionResult>
}

/**
 * Over the watchlist actions on the server. A watchlist being created has no server id yet: an
 * update of it goes to the watchlist the server created for it.
 */
class WatchlistActionsImpl(private val actions: WatchlistModelActions) : WatchlistActions {
    private val created = mutableMapOf<Watchlist, Watchlist>()

    override fun createWatchlist(key: Watchlist, name: String): Single<ActionResult> =
        actions.createWatchlist(WatchlistWithInstruments(key.copy(name = name), emptyList()))
            .doOnSuccess { if (it is ActionResult.Success) created[key] = it.watchlist }

    override fun updateWatchlist(request: WatchlistUpdateRequest): Single<ActionResult> =
        actions.updateWatchlist(WatchlistWithInstruments(created[request.key] ?: request.key, request.symbols))
}
