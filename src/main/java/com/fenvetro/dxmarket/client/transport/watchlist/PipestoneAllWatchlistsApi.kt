package com.fenvetro.dxmarket.client.transport.watchlist

import app.core.AllWatchlistsApi
import app.core.ApiFactory
import app.core.Watchlist
import io.reactivex.Observable
import app.core.WatchlistsConverters
import app.core.toObservable

internal class PipestoneAllWatchlistsApi(private val api: ApiFactory) : AllWatchlistsApi {
    override fun getAllWatchlists(): Observable<List<Watchlist>> {
        // An account without watchlists emits an empty list, so that a deleted last watchlist
        // leaves the screens.
        return api.watchlistApi()
            .list()
            .toObservable()
            .map { WatchlistsConverters.toList(it) }
    }
}
