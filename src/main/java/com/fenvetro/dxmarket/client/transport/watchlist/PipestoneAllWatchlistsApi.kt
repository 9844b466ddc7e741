package com.fenvetro.dxmarket.client.transport.watchlist

import app.core.AllWatchlistsApi
import app.core.ApiFactory
import app.core.Watchlist
import io.reactivex.Observable
import app.core.WatchlistsConverters
import app.core.toObservable

internal class PipestoneAllWatchlistsApi(private val api: ApiFactory) : AllWatchlistsApi {
    override fun getAllWatchlists(): Observable<List<Watchlist>> {
        // Empty lists are filtered out, so subscribers never receive an empty list, and an account
        // without watchlists emits nothing.
        return api.watchlistApi()
            .list()
            .toObservable()
            .map { WatchlistsConverters.toList(it) }
            .filter { !it.isEmpty() }
    }
}
