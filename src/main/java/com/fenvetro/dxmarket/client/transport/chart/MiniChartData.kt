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

    companion object {
        /** No chart: the header shows no mini chart. */
        @JvmStatic
        fun empty() = MiniChartData(QuoteTO(), ChartTO.EMPTY)
    }
}

/** The mini charts of a mini chart feed's data, in its order; nothing for other data. */
fun Any.toChartDataList(): List<MiniChartData> =
    (this as? com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO)?.miniCharts
        ?.map { MiniChartData(it.quote, it.chart.deOptimize()) }.orEmpty()
