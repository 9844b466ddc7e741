package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends

import app.core.ExpandCollapseExchange
import io.reactivex.Observable
import com.fenvetro.dxmarket.client.transport.statistics.ExDividendItem

/** The ex-dividends widget's next date and amounts, and its expand/collapse state. */
interface ExDividendsExchange {
    val expandCollapseExchange: ExpandCollapseExchange
    val state: Observable<State>

    fun requestDividends()

    data class State(val exDividends: ExDividendItem)
}
