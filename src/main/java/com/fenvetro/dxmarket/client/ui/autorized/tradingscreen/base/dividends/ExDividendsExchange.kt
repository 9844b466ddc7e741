package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends

import app.core.ExpandCollapseExchange
import app.core.na2
import com.fenvetro.dxmarket.client.transport.statistics.ExDividendItem

/** The ex-dividends widget's next date and amounts, and its expand/collapse state. */
interface ExDividendsExchange {
    val expandCollapseExchange: ExpandCollapseExchange
    val state: na2<State>

    fun requestDividends()

    data class State(val exDividends: ExDividendItem)
}
