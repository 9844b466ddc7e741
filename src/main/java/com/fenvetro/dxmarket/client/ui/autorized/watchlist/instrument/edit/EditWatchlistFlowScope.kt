/*
 * Wires together the objects of one watchlist editing flow and builds each of them lazily, on
 * first access. It delegates the watchlist model, its actions and the search observables to the
 * InitialData it is given. The editing exchange emits the name being edited. That name feeds the
 * add-instruments exchange, which follows the instruments of the current name, and the model that
 * adds searched instruments. Searches therefore land in the watchlist being edited.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import app.core.AddInstrumentExchange
import app.core.AddInstrumentModel
import app.core.EditedWatchlistInstrumentModel
import app.core.EditWatchlistExchange
import app.core.HasSearchObservables
import app.core.HasWatchlistModel
import app.core.HasWatchlistModelActions
import app.core.WatchlistActions
import app.core.WatchlistActionsImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentModel
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base.EditWatchlistExchangeImpl

class EditWatchlistFlowScope(
    initialData: InitialData,
    editMode: EditMode,
) : HasWatchlistModel by initialData.hasWatchlistModel,
    HasWatchlistModelActions by initialData.hasWatchlistModelActions,
    HasSearchObservables by initialData.hasSearchObservables {

    /**
     * The first read also builds editWatchlistExchange, searchInstrumentModel and
     * addInstrumentModel. None of those reads this member back, so the lazy chain has no cycle.
     */
    val addInstrumentExchange: AddInstrumentExchange by lazy {
        AddInstrumentExchangeImpl(
            editWatchlistExchange.editedName.switchMap { watchlistModel.instruments(it) },
            searchInstrumentModel,
            addInstrumentModel
        )
    }
    /**
     * A getter, so it is evaluated again on every read rather than cached like the lazy members.
     */
    private val watchlistModel get() = f()
    private val watchlistActions: WatchlistActions by lazy { WatchlistActionsImpl(k()) }

    val model: EditWatchlistModel by lazy { EditWatchlistModelImpl() }
    /**
     * model::openAddInstruments is a bound reference, so building this exchange also builds model.
     */
    val editWatchlistExchange: EditWatchlistExchange by lazy {
        EditWatchlistExchangeImpl(
            watchlistModel,
            editMode,
            model::openAddInstruments,
            watchlistActions
        )
    }
    /** The search adds to the watchlist being edited (a created one, not the active one). */
    val addInstrumentModel: AddInstrumentModel by lazy { EditedWatchlistInstrumentModel(watchlistModel, editWatchlistExchange.editedName) }
    val searchInstrumentModel: SearchInstrumentModel by lazy { SearchInstrumentModelImpl(searchSource) }

    data class InitialData(
        val hasWatchlistModel: HasWatchlistModel,
        val hasSearchObservables: HasSearchObservables,
        val hasWatchlistModelActions: HasWatchlistModelActions,
    )
}
