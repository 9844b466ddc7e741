/*
 * Maps a mini-chart response into ChartWithQuote pairs, applying deOptimize to each chart and
 * keeping the response order.
 */
package com.fenvetro.dxmarket.client.transport.chart

import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO
import core.ChartWithQuote

internal fun MiniChartResponseTO.toData(): List<ChartWithQuote> = miniCharts.asSequence().map {
    ChartWithQuote(it.chart.deOptimize(), it.quote)
}.toList()
