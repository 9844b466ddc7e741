package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists

import app.core.AllWatchlistsModel
import app.core.Observable

class PrivateWatchlistsFlowModelImpl(
    allWatchlistsModel: AllWatchlistsModel,
) : PrivateWatchlistsFlow {

    /**
     * True maps to ReloadEvent and false to DismissEvent. distinctUntilChanged drops repeats, so
     * true, true, false emits ReloadEvent once, then DismissEvent.
     */
    override val state: Observable<PrivateWatchlistsFlow.PrivateWatchlistsEvent> =
        allWatchlistsModel
            .observeLoaded()
            .map { isLoaded ->
                if (isLoaded) {
                    PrivateWatchlistsFlow.PrivateWatchlistsEvent.ReloadEvent
                } else {
                    PrivateWatchlistsFlow.PrivateWatchlistsEvent.DismissEvent
                }
            }
            .distinctUntilChanged()
}
