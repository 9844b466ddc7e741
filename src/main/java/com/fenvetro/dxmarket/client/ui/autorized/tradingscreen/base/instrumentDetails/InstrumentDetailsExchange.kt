package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails

import app.core.ExpandCollapseExchange
import app.core.InstrumentDetails
import io.reactivex.Observable

/** The instrument details widget's terms (with the account's currency) and its expand/collapse state. */
interface InstrumentDetailsExchange {
    val expandCollapseExchange: ExpandCollapseExchange
    val state: Observable<State>

    fun requestInstrumentDetails()

    data class State(val details: InstrumentDetails, val currency: String)
}
