/*
 * Wires one event callback into the watchlist screen. The toolbar's edit request becomes
 * EditWatchlistEvent with its mode. The exchange's add, details and all-watchlists actions become
 * SearchEvent, InstrumentDetailsEvent with the symbol, and CloseEvent. The model is built at
 * construction from providers in InitialData, while the exchange is built on first access and
 * reuses that same toolbar exchange and model.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full

import android.content.Context
import app.core.EventCallback
import app.core.FullWatchlistExchange
import app.core.HasClientModel
import app.core.HasSelectedAccountModel
import app.core.HasWatchlistModel
import app.core.HasWatchlistModelObservables
import app.core.WatchlistToolbarExchange
import app.core.WatchlistToolbarExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.FullWatchlistCoordinator.FullWatchlistEvent
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.FullWatchlistExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.FullWatchlistModel
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.FullWatchlistModelImpl

/** The current watchlist screen's models; its buttons become events of the watchlist tab. */
class FullWatchlistScope(initialData: InitialData, events: EventCallback<FullWatchlistEvent>) {

    val toolbarExchange: WatchlistToolbarExchange = WatchlistToolbarExchangeImpl {
        events.onEvent(FullWatchlistEvent.EditWatchlistEvent(it))
    }

    /**
     * Takes its watchlist state, observables and feeds from three of the InitialData providers, at
     * the moment the scope is constructed.
     */
    val model: FullWatchlistModel = FullWatchlistModelImpl(
        initialData.hasWatchlistModel.f(),
        initialData.hasWatchlistModelObservables.g(),
        initialData.hasClientModel.c().b(),
    )

    /**
     * Lazy and built once, so every reader shares one exchange; the all-watchlists action is
     * reported to the tab as CloseEvent.
     */
    val exchange: FullWatchlistExchange by lazy {
        FullWatchlistExchangeImpl(
            toolbarExchange,
            model,
            openAddInstrument = { events.onEvent(FullWatchlistEvent.SearchEvent) },
            openInstrumentDetails = { events.onEvent(FullWatchlistEvent.InstrumentDetailsEvent(it)) },
            openAllWatchlists = { events.onEvent(FullWatchlistEvent.CloseEvent) },
        )
    }

    /**
     * Everything the scope may need from the tab, passed in as one value.
     */
    data class InitialData(
        val hasClientModel: HasClientModel,
        val hasSelectedAccountModel: HasSelectedAccountModel,
        val hasWatchlistModel: HasWatchlistModel,
        val hasWatchlistModelObservables: HasWatchlistModelObservables,
        val context: Context,
    )
}
