/*
 * Builds the object graph for the watchlist tab. Most interfaces are delegated to the objects
 * passed in through InitialData, and the scope itself provides watchlist preferences, the
 * add-instrument and search models, the exchange that joins them, and the tab's controllers. Every
 * object the scope creates is lazy: it is built on first access and then reused, so screens that
 * read the same property share one instance. The exchange is built from the same add-instrument
 * and search models the scope exposes, not from copies.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist

import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.dxmarket.client.preferences.impl.WatchlistsPreferencesImpl
import com.fenvetro.dxmarket.client.transport.search.PipestoneInstrumentSearchObservables
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentModel
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentExchangeImpl
import app.core.AddInstrumentExchange
import app.core.AddInstrumentModel
import app.core.AddInstrumentModelImpl
import app.core.HasClientModel
import app.core.HasContext
import app.core.HasSearchSource
import app.core.HasSelectedAccountModel
import app.core.HasWatchlistModel
import app.core.HasWatchlistModelActions
import app.core.HasWatchlistModelObservables
import app.core.HasWatchlistPreferences
import app.core.WatchlistsPreferences
import app.core.feeds
import app.core.hasSearchSource

/**
 * Each `by initialData.x` delegate is resolved once, when the scope is constructed, and calls are
 * forwarded to that object from then on.
 */
class WatchlistFlowScope(val initialData: InitialData) : HasClientModel by initialData.hasClientModel,
    HasSearchSource by initialData.instrumentSearchObservables, HasContext by initialData.hasContext,
    HasSelectedAccountModel by initialData.hasSelectedAccountModel, HasWatchlistModel by initialData.hasWatchlistModel,
    HasWatchlistModelActions by initialData.hasWatchlistModelActions,
    HasWatchlistModelObservables by initialData.hasWatchlistModelObservables, HasWatchlistPreferences {

    /**
     * The user is read on first access only. If getCurrentUser returns null, an empty string is
     * passed instead.
     */
    override val watchlistPreferences: WatchlistsPreferences by lazy {
        WatchlistsPreferencesImpl(d(), initialData.currUser.getCurrentUser() ?: "")
    }

    val addInstrumentModel: AddInstrumentModel by lazy {
        AddInstrumentModelImpl(f())
    }

    val searchInstrumentModel: SearchInstrumentModel by lazy {
        SearchInstrumentModelImpl(searchSource)
    }

    /**
     * Reading this property first creates searchInstrumentModel and addInstrumentModel if they are
     * not already built, so the exchange and the scope hold the same instances.
     */
    val addInstrumentExchange: AddInstrumentExchange by lazy {
        AddInstrumentExchangeImpl(f().instruments, searchInstrumentModel, addInstrumentModel)
    }

    /**
     * Created once per scope and kept for the scope's lifetime.
     */
    val model: WatchlistController by lazy {
        WatchlistControllerImpl()
    }

    /** Where the tab goes next; the tab's coordinator navigates by its events. */
    val watchlistScreenModel: WatchlistScreenModel by lazy { WatchlistScreenModelImpl() }

    /**
     * If preferences were never touched, this call creates them first, using whichever user is
     * current at that moment.
     */
    fun clearWatchlist() {
        watchlistPreferences.clear()
    }

    /**
     * Because this is a data class, only constructor properties count in equals, hashCode and
     * copy. The search observables below are left out of all three.
     */
    data class InitialData(
        val hasClientModel: HasClientModel,
        val hasSelectedAccountModel: HasSelectedAccountModel,
        val hasWatchlistModel: HasWatchlistModel,
        val hasWatchlistModelObservables: HasWatchlistModelObservables,
        val hasWatchlistModelActions: HasWatchlistModelActions,
        val currUser: CurrentUserInteractor, val hasContext: HasContext
    ) {
        /**
         * Built once, when InitialData is constructed, from the client model's feeds. A copy()
         * builds a new one. The scope's HasSearchSource delegate, and so searchInstrumentModel,
         * read from this instance.
         */
        val instrumentSearchObservables: HasSearchSource =
            PipestoneInstrumentSearchObservables(hasClientModel.feeds).hasSearchSource
    }
}
