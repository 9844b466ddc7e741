package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated

import android.content.Context
import app.core.AllWatchlistModel
import app.core.ApiFactory
import app.core.HasClientModel
import app.core.HasWatchlistModelActions
import app.core.HasWatchlistModelObservables
import app.core.HasWatchlistPreferences
import app.core.ApiTransport
import io.reactivex.Observable
import com.fenvetro.dxmarket.client.transport.watchlist.PipestoneAllWatchlistsApi
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.AggregatedWatchlistsController
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.AggregatedWatchlistsController.AggregatedWatchlistsEvent
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.PublicWatchlistsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import io.reactivex.subjects.PublishSubject

/**
 * The all-watchlists selector's models. The active watchlist is kept in the watchlist preferences,
 * which the session's watchlist model follows.
 */
class AllWatchlistsFlowScope(val initialData: InitialData) : AggregatedWatchlistsController {
    private val events = PublishSubject.create<AggregatedWatchlistsEvent>()

    val allWatchlistsModel: AllWatchlistModel by lazy {
        AllWatchlistModelImpl(
            // The client model's feeds are the connection (ApiTransport) the API factory sends on.
            PipestoneAllWatchlistsApi(ApiFactory(initialData.hasClientModel.c().b() as ApiTransport)),
            initialData.hasWatchlistPreferences.watchlistPreferences,
        )
    }

    /** The private watchlists' flow (create, rename, duplicate, delete, reorder) on the same list. */
    override fun getPrivateFlow() = PrivateWatchlistsFlowScope.InitialData(
        initialData.hasWatchlistModelActions,
        initialData.hasWatchlistModelObservables,
        initialData.hasWatchlistPreferences,
        allWatchlistsModel,
        initialData.openEditWatchlist,
        )

    /** The public watchlists' flow (select, copy into a private one, reorder) on the same list. */
    override fun getPublicFlow() = PublicWatchlistsFlowScope.InitialData(
        allWatchlistsModel,
        initialData.hasWatchlistModelActions,
        initialData.hasWatchlistPreferences,
    )

    /** Closes the selector (its coordinator follows the state). */
    override fun close() = events.onNext(AggregatedWatchlistsEvent.CloseEvent.INSTANCE)

    override fun refresh() = events.onNext(AggregatedWatchlistsEvent.RefreshEvent.INSTANCE)

    override fun getState(): Observable<AggregatedWatchlistsEvent> = events

    data class InitialData(
        val context: Context,
        val hasClientModel: HasClientModel,
        val hasWatchlistPreferences: HasWatchlistPreferences,
        val hasWatchlistModelActions: HasWatchlistModelActions,
        val openEditWatchlist: (EditMode) -> Unit,
        val hasWatchlistModelObservables: HasWatchlistModelObservables,
    )
}
