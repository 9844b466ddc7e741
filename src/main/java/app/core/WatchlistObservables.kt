package app.core

import com.fenvetro.dxmarket.client.transport.chart.MiniChartData
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartTO
import io.reactivex.Observable

/** The watchlist's mini charts as streams: with a loading state while connecting, or the charts alone. */
interface WatchlistObservables {
    fun watchlistDataObservable(): Observable<ChartListResult>

    fun watchlistChartObservable(): Observable<List<Chart>>
}

/** The watchlist feed's state: no data yet, or its charts. */
sealed class ChartListResult {
    class Loading : ChartListResult()

    class Loaded(val charts: List<Chart>) : ChartListResult()
}

/** One instrument's mini chart with its quote. */
typealias Chart = MiniChartData

/** The connection state's source under the name the watchlist reads it by. */
typealias ConnectionStateAware = Settings

object MiniChartMappers {
    @JvmStatic
    fun toChart(miniChart: MiniChartTO): Chart = MiniChartData(miniChart.quote, miniChart.chart.deOptimize())
}

/** Gives the server connection's feeds. */
interface PipeFactoryProvider {
    fun getFeeds(): HasFeeds
}
