/*
 * Holds the editing state of one watchlist: the order of its instruments, the ones checked for
 * removal, and the name it is saved under. The watchlist model supplies the instrument lists for
 * the current edited name, and these are copied into a local mutable list. Moves and checks change
 * that copy and emit it again. The combined instruments stream turns the copy into list items with
 * their checked flags. applyChanges saves the copy minus the checked symbols, either to the
 * existing watchlist or, in Create mode, to one created on the server on the first call.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base

import app.core.WatchlistInstrument as InstrumentData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import app.core.ActionResult
import app.core.Analytics
import app.core.Completion
import app.core.CreateWatchlistAddInstrumentsEvent
import app.core.DataStream
import app.core.DataSubject
import app.core.DefaultToolbarExchange
import app.core.EditToolbarExchange
import app.core.EditWatchlistExchange
import app.core.EditWatchlistItem
import app.core.RenameToolbarExchange
import app.core.RenameToolbarExchangeImpl
import app.core.Watchlist
import app.core.WatchlistActions
import app.core.WatchlistInstrumentCheckedEvent
import app.core.WatchlistInstrumentMovedEvent
import app.core.WatchlistInstrumentUncheckedEvent
import app.core.WatchlistModel
import app.core.WatchlistOpenAddInstrumentsEvent
import app.core.WatchlistUpdateRequest
import app.core.toWatchlistKey
import io.reactivex.Single

class EditWatchlistExchangeImpl(
    private val watchlistModel: WatchlistModel,
    override val editMode: EditMode,
    private val openAddInstruments: () -> Unit,
    private val actions: WatchlistActions,
) : EditWatchlistExchange {

    // Symbols checked for removal from the watchlist
    private val removedSymbols = HashSet<String>()
    /**
     * The local, user-ordered copy; positions given to onItemChecked and onItemMoved index this
     * list.
     */
    private val content = ArrayList<InstrumentData>()

    /**
     * Only Rename and Create get a toolbar with a new name. updateWatchlist casts to
     * RenameToolbarExchange and runs only in Create mode.
     */
    override val toolbarExchange: EditToolbarExchange = when (val mode = editMode) {
        EditMode.Default -> DefaultToolbarExchange()
        is EditMode.Edit -> DefaultToolbarExchange()
        is EditMode.Rename -> RenameToolbarExchangeImpl(
            mode.watchlist,
        )

        is EditMode.Create -> RenameToolbarExchangeImpl(
            mode.watchlist,
        )
    }

    private val watchlistName: String = when (val mode = editMode) {
        is EditMode.Rename -> mode.watchlist.name
        is EditMode.Edit -> mode.watchlist.name
        is EditMode.Create -> mode.watchlist.name
        EditMode.Default -> "Default"
    }

    /** In Create mode the editor holds nothing until the server has created the watchlist. */
    override val editedName: DataSubject<String> =
        if (editMode is EditMode.Create) DataSubject.create() else DataSubject.createDefault(watchlistName)

    // The watchlist created here, once the server has created it
    private var created: Watchlist? = null

    /**
     * In Create mode editedName has no value, so switchMap emits nothing. startWith gives
     * combineLatest an empty first list, so the editor shows empty until creation. Each symbol
     * serves as both the symbol and the name.
     */
    private val watchlistContent: DataStream<List<InstrumentData>> =
        editedName.switchMap { watchlistModel.instruments(it) }
            .let { if (editMode is EditMode.Create) it.startWith(emptyList<String>()) else it }
            .distinctUntilChanged()
            .map { symbols -> symbols.map { InstrumentData(it, it) } }

    /**
     * Every emission is the same content list instance, so modified always has the local copy's
     * current size.
     */
    private val modifiedContent: DataSubject<List<InstrumentData>> = DataSubject.createDefault(content)

    override val instruments: DataStream<List<EditWatchlistItem>> =
        DataStream.combineLatest(watchlistContent, modifiedContent) { content: List<InstrumentData>, modified: List<InstrumentData> ->
            // The local copy is reloaded when the watchlist content changes its size
            if (content.size != modified.size) {
                this.content.clear()
                this.content.addAll(content)
            }
            // The first occurrence of each symbol is kept.
            this.content.asSequence()
                .distinctBy { it.symbol }
                .map { toEditItem(it) }
                .toList()
        }

    /**
     * Always reports the event as handled.
     */
    override fun openAddInstrumentsScreen(): Boolean {
        openAddInstruments()
        if (editMode is EditMode.Create) {
            Analytics.getInstance().report(CreateWatchlistAddInstrumentsEvent)
        } else {
            Analytics.getInstance().report(WatchlistOpenAddInstrumentsEvent(watchlistName))
        }
        return true
    }

    override fun applyChanges(): Completion {
        // For content [A, B, C] with B checked, the saved list is [A, C].
        val symbols = ArrayList(content.map { it.symbol })
        symbols.removeAll(removedSymbols)
        val mode = editMode
        return if (mode is EditMode.Create) {
            updateWatchlist(mode, symbols)
        } else {
            watchlistModel.updateInstruments(watchlistName, symbols)
        }
    }

    override fun onItemChecked(position: Int, checked: Boolean) {
        // The position is looked up in the local copy, in the order last emitted by instruments.
        val symbol = content[position].symbol
        if (checked) {
            removedSymbols.add(symbol)
            Analytics.getInstance().report(
                WatchlistInstrumentCheckedEvent(watchlistName, symbol)
            )
        } else {
            removedSymbols.remove(symbol)
            Analytics.getInstance().report(
                WatchlistInstrumentUncheckedEvent(watchlistName, symbol)
            )
        }
        // Emitting again makes combineLatest rebuild the items with the new checked flags.
        modifiedContent.onNext(content)
    }

    override fun onItemMoved(from: Int, to: Int) {
        // Same remove-then-insert move as the adapter, so both lists stay in the same order.
        val item = content.removeAt(from)
        content.add(to, item)
        modifiedContent.onNext(content)
        Analytics.getInstance().report(WatchlistInstrumentMovedEvent(watchlistName))
    }

    /**
     * The checked flag is read from removedSymbols each time the items are built.
     */
    private fun toEditItem(data: InstrumentData): EditWatchlistItem =
        EditWatchlistItem(data.symbol, data.name, removedSymbols.contains(data.symbol))

    private fun updateWatchlist(create: EditMode.Create, symbols: ArrayList<String>): Completion {
        val newName = (toolbarExchange as RenameToolbarExchange).newName
        // A blank new name falls back to the name of the watchlist passed in Create mode.
        val name = if (newName.isBlank()) watchlistName else newName
        // The watchlist is created once, at the first stop, and a refusal (a taken name) is an
        // error on the returned Completion; later stops save the instruments to the created one.
        val watchlist = created?.let { Single.just(it) }
            ?: actions.createWatchlist(create.watchlist.toWatchlistKey(), name).map { result ->
                when (result) {
                    is ActionResult.Success -> result.watchlist.also { created = it; editedName.onNext(it.name) }
                    is ActionResult.Failure -> throw result.error
                }
            }
        // created is set before the instruments are saved, so a failed save is retried against the
        // same watchlist without creating another. editedName then switches the content stream to
        // the new watchlist.
        return watchlist
            .flatMapCompletable { createdWatchlist ->
                actions.updateWatchlist(WatchlistUpdateRequest(createdWatchlist, symbols)).flatMapCompletable { result: ActionResult ->
                    when (result) {
                        is ActionResult.Success -> Completion.complete()
                        is ActionResult.Failure -> Completion.error(result.error)
                    }
                }
            }
    }
}
