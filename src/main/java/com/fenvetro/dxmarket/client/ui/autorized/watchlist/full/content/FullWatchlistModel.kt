/*
 * Builds the rows of the current watchlist screen. observeWatchlist only maps the current state to
 * its watchlist. observeScreenData restarts for each new current state: it subscribes the
 * mini-chart feed to that state's instruments, then listens to the feed's responses. Each response
 * becomes a symbol-to-chart map, and one WatchlistItemState is made per instrument in watchlist
 * order. Rows are emitted first with no quotes and refilled on every response.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content

import app.core.ChartFeedKeys
import app.core.FullWatchlistScreenData
import app.core.HasFeeds
import app.core.OptionalValue
import app.core.Watchlist
import app.core.WatchlistModel
import app.core.WatchlistModelObservables
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.base.WatchlistItemState
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartTO
import io.reactivex.Observable

/** The current watchlist and the quotes and mini charts of its instruments. */
interface FullWatchlistModel {
    fun observeWatchlist(): Observable<Watchlist>

    fun observeScreenData(): Observable<FullWatchlistScreenData>
}

/**
 * Follows the active watchlist; for each of its contents the mini-chart feed is subscribed to its
 * symbols, and every answer fills the rows' quotes (rows show without quotes until then).
 */
class FullWatchlistModelImpl(
    private val watchlistModel: WatchlistModel,
    private val watchlistModelObservables: WatchlistModelObservables,
    private val feeds: HasFeeds,
) : FullWatchlistModel {

    override fun observeWatchlist(): Observable<Watchlist> = watchlistModel.current.map { it.watchlist }

    /**
     * switchMap drops the previous watchlist's chart stream when a new state arrives, so late
     * charts of an old list never fill the new rows.
     */
    override fun observeScreenData(): Observable<FullWatchlistScreenData> =
        watchlistModel.current.switchMap { current ->
            val screenData = WatchlistScreenData(current.watchlist.name, true, current.watchlist.type, current.watchlist.id)
            // startWith sits after andThen, so the empty map is emitted at once on subscription;
            // the feed is read only after the subscribe request completes, and an error from
            // either ends this stream.
            watchlistModelObservables.subscribeToMiniChart(current.instruments)
                .andThen(miniCharts())
                .startWith(emptyMap<String, MiniChartTO>())
                .map { charts ->
                    FullWatchlistScreenData(screenData, current.instruments.map { symbol ->
                        val chart = charts[symbol]
                        // An instrument missing from the latest response gets an empty quote and
                        // chart; e.g. instruments [A, B] with a response holding only A give A its
                        // quote and B none.
                        WatchlistItemState(symbol, OptionalValue(chart?.quote), OptionalValue(chart))
                    })
                }
        }

    /**
     * Each response builds a fresh map, so charts are not merged across responses; a symbol listed
     * twice in one response keeps its last chart.
     */
    private fun miniCharts(): Observable<Map<String, MiniChartTO>> =
        feeds.getFeed<Any>(ChartFeedKeys.MINI_CHART).asDataObservable()
            .filter { it is MiniChartResponseTO }
            .map { response -> (response as MiniChartResponseTO).miniCharts.associateBy { it.quote.instrument.symbol } }
}
