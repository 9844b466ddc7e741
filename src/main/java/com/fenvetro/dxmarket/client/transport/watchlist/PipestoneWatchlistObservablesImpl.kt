/*
 * Exposes the watchlist mini-chart feed as RxJava observables and maps each MiniChartResponseTO's
 * miniCharts to Chart through MiniChartMappers. Both observables read the same
 * ChartFeedKeys.WATCHLIST feed, which they get from pipeFactory through getFeedSource.
 * watchlistDataObservable waits for a Connected state and uses switchMap to resubscribe to the
 * feed on each one. watchlistChartObservable subscribes straight away.
 */
package com.fenvetro.dxmarket.client.transport.watchlist

import app.core.Chart
import app.core.ChartFeedKeys
import app.core.ChartListResult
import app.core.ConnectionStateAware
import app.core.HasFeeds
import app.core.MiniChartMappers
import app.core.PipeFactoryProvider
import app.core.WatchlistObservables
import com.fenvetro.aurora.mobile.android.interactors.connection.Connected
import com.fenvetro.dxmarket.client.extensions.FeedResult
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.extensions.asObservable
import kotlinx.coroutines.rx2.asObservable
import io.reactivex.Observable
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO

internal class PipestoneWatchlistObservablesImpl(
    private val pipeFactory: PipeFactoryProvider,
    private val connectionStateAware: ConnectionStateAware,
) : WatchlistObservables {

    // Subscribes to the watchlist feed only while connected
    override fun watchlistDataObservable(): Observable<ChartListResult> =
        connectionStateAware.connectionState()
            .asObservable()
            .filter { it is Connected }
            .switchMap { getFeedSource().getFeed<MiniChartResponseTO>(ChartFeedKeys.WATCHLIST).asObservable() }
            .map {
                // An Empty response becomes Loading rather than an empty list. The when is used
                // as a value, so a new FeedResult type needs its own branch here.
                when (it) {
                    is FeedResult.Empty -> ChartListResult.Loading()
                    is FeedResult.Data -> ChartListResult.Loaded((it.value as MiniChartResponseTO).miniCharts.map(MiniChartMappers::toChart))
                }
            }

    /**
     * Unlike watchlistDataObservable, this is not gated on connection state and has no Loading
     * case. The feed goes through asDataObservable, so each emitted item is cast straight to
     * MiniChartResponseTO.
     */
    override fun watchlistChartObservable(): Observable<List<Chart>> =
        getFeedSource().getFeed<MiniChartResponseTO>(ChartFeedKeys.WATCHLIST)
            .asDataObservable()
            .map { (it as MiniChartResponseTO).miniCharts.map(MiniChartMappers::toChart) }

    /**
     * The feeds are not cached. Each Connected emission in watchlistDataObservable and each call
     * to watchlistChartObservable asks pipeFactory again.
     */
    private fun getFeedSource(): HasFeeds = pipeFactory.getFeeds()
}
