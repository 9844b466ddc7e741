package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours

import app.core.ExpandCollapseExchange
import app.core.TradingHoursData
import app.core.TradingHoursOrientation
import app.core.na2

/** The trading hours widget's rows and its expand/collapse state. */
interface TradingHoursWidgetExchange {
    val state: na2<State>
    val hours: ExpandCollapseExchange

    fun refresh()

    data class State(val data: List<TradingHoursData>) {
        val isEmpty: Boolean get() = data.isEmpty()
        val sessionStatus: TradingHoursOrientation get() = TradingHoursOrientation.of(data.size)
    }
}
