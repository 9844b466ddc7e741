package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart

import app.core.ChartDataHolder
import app.core.ChartEvent
import app.core.Dataset
import app.core.EventRelay
import app.core.PortfolioState
import io.reactivex.Observable
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.pipestone.api.util.ListTO
import io.reactivex.subjects.PublishSubject

/**
 * What the chart screen gets from its scope: the instrument's chart data, the portfolio overlay,
 * the state of the chart's header (period, chart type, portfolio mode) and its actions.
 */
interface ChartExchange {
    val data: Observable<*>
    val portfolioData: Observable<PortfolioSnapshot>
    val chartConfigurationState: Observable<ChartState>

    /** What the chart view did (taps, dragged lines); the relay hands each to the screen's handler. */
    val eventSubject: PublishSubject<ChartEvent>
    val eventRelay: EventRelay

    /** The orders and positions drawn over the chart, in the current portfolio mode. */
    val portfolioState: PortfolioState

    fun getChartDataHolder(): ChartDataHolder

    fun getChartSettings(): Dataset

    fun onStudyClick()

    fun onChartTypeClick()

    fun onChartPeriodClick()

    fun togglePortfolioMode()

    /** The header: current period's name, and the icons of the portfolio toggle and chart type. */
    data class ChartState(
        val currentPeriod: String,
        val portfolioViewModeRes: Int,
        val chartTypeRes: Int
    )

    /** Positions, working orders and accounts drawn over the chart. */
    data class PortfolioSnapshot(
        val positions: ListTO<*>,
        val orders: List<OrderTO>,
        val accounts: ListTO<*>
    )
}
