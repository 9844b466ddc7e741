package com.fenvetro.aurora.mobile.android.repos.chart

import app.core.ChartsApi
import com.fenvetro.aurora.mobile.pipes.coroutines.requestFlow
import com.fenvetro.dxmarket.client.transport.chart.MiniChartData
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.pipestone.api.util.StringListTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class ChartsRepo(private val api: ChartsApi) {

    /**
     * The mini chart and quote of [symbol], again on every update the server sends; an update that
     * holds no chart for the symbol is skipped.
     */
    fun getCharts(symbol: String): Flow<MiniChartData> =
        api.miniCharts()
            .requestFlow(MiniChartRequestTO(StringListTO(listOf(symbol))))
            .mapNotNull { response ->
                response.miniCharts.firstOrNull { it.quote.instrument.symbol == symbol }
                    ?.let { MiniChartData(it.quote, it.chart.deOptimize()) }
            }
}
