/*
 * Turns a stream of symbol details into ex-dividend state for one instrument, and asks for fresh
 * dividend data by posting an event for that instrument's symbol on the shared event bus.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends

import app.core.EventBus
import app.core.ExDividendsEvent
import app.core.ExpandCollapseExchange
import app.core.ExpandCollapseExchangeImpl
import app.core.SymbolDetailsResultData
import io.reactivex.Observable

class ExDividendsExchangeImpl(
    symbolDetailsResultDataObservable: Observable<SymbolDetailsResultData>,
    private val instrumentSymbol: String,
) : ExDividendsExchange {
    override val expandCollapseExchange: ExpandCollapseExchange by lazy { ExpandCollapseExchangeImpl() }

    /**
     * Each emission is mapped in place with no caching or sharing, so every subscriber subscribes
     * to the source observable on its own.
     */
    override val state: Observable<ExDividendsExchange.State> =
        symbolDetailsResultDataObservable
            .map { it.symbolDetails.exDividends }
            .map { ExDividendsExchange.State(it) }

    override fun requestDividends() {
        EventBus.instance().post(ExDividendsEvent(instrumentSymbol))
    }
}
