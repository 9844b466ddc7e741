/*
 * Holds the objects of the private watchlists flow, built from the initial data passed in by the
 * coordinator. It forwards the three Has-interfaces it implements to the matching objects in that
 * data. It creates the flow model, the exchange and the private watchlists model lazily, so none
 * of them exists until first read. Reading exchange forces the private watchlists model, which
 * takes the all-watchlists model, the preferences and the results of k() and g() from this scope.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists

import app.core.AllWatchlistsModel
import app.core.HasWatchlistModelActions
import app.core.HasWatchlistModelObservables
import app.core.HasWatchlistsPreferences
import app.core.PrivateWatchlistsExchange
import app.core.PrivateWatchlistsModel
import app.core.WatchlistModelActions
import app.core.WatchlistModelObservables
import app.core.WatchlistsPreferences
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment.PrivateWatchlistsExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment.PrivateWatchlistsModelImpl

class PrivateWatchlistsFlowScope(
    initialData: InitialData,
) :
    HasWatchlistModelActions,
    HasWatchlistModelObservables,
    HasWatchlistsPreferences {

    private val hasWatchlistModelActions = initialData.hasWatchlistModelActions
    private val hasWatchlistModelObservables = initialData.hasWatchlistModelObservables
    private val hasWatchlistsPreferences = initialData.hasWatchlistsPreferences

    val model: PrivateWatchlistsFlow by lazy {
        PrivateWatchlistsFlowModelImpl(
            allWatchlistsModel = initialData.allWatchlistsModel,
        )
    }

    val exchange: PrivateWatchlistsExchange by lazy {
        PrivateWatchlistsExchangeImpl(
            privateWatchlistsModel = privateWatchlistsModel,
            openEdit = initialData.openEdit,
        )
    }

    /**
     * k() and g() are called once, here, when this model is built, so the model keeps the objects
     * they returned at that moment.
     */
    private val privateWatchlistsModel: PrivateWatchlistsModel by lazy {
        PrivateWatchlistsModelImpl(
            initialData.allWatchlistsModel,
            watchlistPreferences,
            k(),
            g(),
        )
    }

    override fun k(): WatchlistModelActions = hasWatchlistModelActions.k()

    override fun g(): WatchlistModelObservables = hasWatchlistModelObservables.g()

    /**
     * A getter, so each read goes to the delegate rather than to a stored copy.
     */
    override val watchlistPreferences: WatchlistsPreferences get() = hasWatchlistsPreferences.watchlistPreferences

    data class InitialData(
        val hasWatchlistModelActions: HasWatchlistModelActions,
        val hasWatchlistModelObservables: HasWatchlistModelObservables,
        val hasWatchlistsPreferences: HasWatchlistsPreferences,
        val allWatchlistsModel: AllWatchlistsModel,
        val openEdit: (EditMode) -> Unit,
    )
}
