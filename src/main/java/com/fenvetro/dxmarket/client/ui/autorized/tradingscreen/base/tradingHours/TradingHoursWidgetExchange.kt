/*
 * Declares the trading hours widget's model: an observable State of rows, the exchange for the
 * expand/collapse control, and a refresh request.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours

import app.core.ExpandCollapseExchange
import app.core.TradingHoursData
import app.core.TradingHoursOrientation
import io.reactivex.Observable

/** The trading hours widget's rows and its expand/collapse state. */
interface TradingHoursWidgetExchange {
    val state: Observable<State>
    val hours: ExpandCollapseExchange

    fun refresh()

    /**
     * isEmpty and sessionStatus are derived from data on each read; sessionStatus depends only on
     * the row count.
     */
    data class State(val data: List<TradingHoursData>) {
        val isEmpty: Boolean get() = data.isEmpty()
        val sessionStatus: TradingHoursOrientation get() = TradingHoursOrientation.of(data.size)
    }
}
