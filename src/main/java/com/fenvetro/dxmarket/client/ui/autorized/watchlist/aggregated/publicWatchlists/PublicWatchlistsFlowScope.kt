package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists

/** Scope of the public watchlists flow; the aggregated watchlists controller hands out its start data. */
class PublicWatchlistsFlowScope(val initialData: InitialData) {
    class InitialData
}
