/*
 * Derives the flow's navigation events from whether all watchlists are loaded.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists

import app.core.AllWatchlistsModel
import io.reactivex.Observable

class PrivateWatchlistsFlowModelImpl(
    allWatchlistsModel: AllWatchlistsModel,
) : PrivateWatchlistsFlow {

    private val state: Observable<PrivateWatchlistsFlow.PrivateWatchlistsEvent> =
        allWatchlistsModel
            .isLoaded()
            .map { isLoaded ->
                if (isLoaded) {
                    PrivateWatchlistsFlow.PrivateWatchlistsEvent.ReloadEvent.INSTANCE
                } else {
                    PrivateWatchlistsFlow.PrivateWatchlistsEvent.DismissEvent.INSTANCE
                }
            }
            .distinctUntilChanged()

    override fun getState() = state
}
