package com.fenvetro.dxmarket.client.ui.autorized.base

import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO

/** The header of a details screen: the instrument, its ask and bid, and its mini chart. */
object DetailsChartHeader {
    data class HeaderData(
        val name: String,
        val description: String,
        val ask: String,
        val bid: String,
        val chartState: ChartState,
    )

    sealed class ChartState {
        object NoChart : ChartState()

        data class Chart(val series: QuoteTO, val type: ChartTO) : ChartState()
    }
}
