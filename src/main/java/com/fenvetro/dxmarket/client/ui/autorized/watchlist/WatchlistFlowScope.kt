package com.fenvetro.dxmarket.client.ui.autorized.watchlist

import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.dxmarket.client.preferences.impl.WatchlistsPreferencesImpl
import com.fenvetro.dxmarket.client.transport.search.PipestoneInstrumentSearchObservables
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentModel
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentExchangeImpl
import core.AddInstrumentExchange
import core.AddInstrumentModel
import core.AddInstrumentModelImpl
import core.HasClientModel
import app.core.HasContext
import core.HasSearchSource
import app.core.HasSelectedAccountModel
import core.HasWatchlistModel
import core.HasWatchlistModelActions
import core.HasWatchlistModelObservables
import core.HasWatchlistPreferences
import core.WatchlistsPreferences

/**
 * Most capabilities are delegated to the members of InitialData. Only the watchlist preferences
 * are built here.
 */
class WatchlistFlowScope(val initialData: InitialData) : HasClientModel by initialData.hasClientModel,
    HasSearchSource by initialData.instrumentSearchObservables, HasContext by initialData.hasContext,
    HasSelectedAccountModel by initialData.hasSelectedAccountModel, HasWatchlistModel by initialData.hasWatchlistModel,
    HasWatchlistModelActions by initialData.hasWatchlistModelActions,
    HasWatchlistModelObservables by initialData.hasWatchlistModelObservables, HasWatchlistPreferences {

    /**
     * This is built on first access, so it reads the current user at that moment rather than when
     * the scope is created.
     */
    override val watchlistPreferences: WatchlistsPreferences by lazy {
        WatchlistsPreferencesImpl(appContext, initialData.currUser.getCurrentUser() ?: "")
    }

    val addInstrumentModel: AddInstrumentModel by lazy {
        AddInstrumentModelImpl(watchlist)
    }

    val searchInstrumentModel: SearchInstrumentModel by lazy {
        SearchInstrumentModelImpl(searchSource)
    }

    /**
     * The first access also builds searchInstrumentModel and addInstrumentModel, because this
     * reads both lazies.
     */
    val addInstrumentExchange: AddInstrumentExchange by lazy {
        AddInstrumentExchangeImpl(watchlist.instruments, searchInstrumentModel, addInstrumentModel)
    }

    val model: WatchlistController by lazy {
        WatchlistControllerImpl()
    }

    /**
     * If the preferences were never used, this call creates them before clearing.
     */
    fun clearWatchlist() {
        watchlistPreferences.clear()
    }

    data class InitialData(
        val hasClientModel: HasClientModel,
        val hasSelectedAccountModel: HasSelectedAccountModel,
        val hasWatchlistModel: HasWatchlistModel,
        val hasWatchlistModelObservables: HasWatchlistModelObservables,
        val hasWatchlistModelActions: HasWatchlistModelActions,
        val currUser: CurrentUserInteractor, val hasContext: HasContext
    ) {
        /**
         * This is computed once when InitialData is constructed. It sits in the class body, so it
         * is left out of equals, hashCode and toString, and copy() builds a new one.
         */
        val instrumentSearchObservables: HasSearchSource =
            PipestoneInstrumentSearchObservables(hasClientModel.feeds).hasSearchSource
    }
}
