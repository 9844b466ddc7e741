package com.fenvetro.dxmarket.client.transport.chart

import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO

/**
 * One instrument's mini chart (already de-optimized) with its latest quote.
 */
data class MiniChartData(val quoteTO: QuoteTO, val chartTO: ChartTO) {
    /** The prices the header shows come from the quote; the chart is the series' type. */
    fun getSeries(): QuoteTO = quoteTO

    fun getType(): ChartTO = chartTO
}
