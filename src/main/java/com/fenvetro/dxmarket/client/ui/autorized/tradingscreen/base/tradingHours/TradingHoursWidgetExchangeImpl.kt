/*
 * Turns each symbol details result into trading hours data using the device's 24-hour clock
 * setting. Repeated equal results are dropped, and each new result is wrapped in a State and
 * delivered on the main thread. refresh does not touch this stream; it posts a toggle event for
 * the symbol to the global dispatcher.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours

import android.content.Context
import android.text.format.DateFormat
import app.core.EventDispatcher
import app.core.ExpandCollapseExchange
import app.core.ExpandCollapseExchangeImpl
import app.core.SymbolDetailsResult
import app.core.TradingHoursToggleEvent
import app.core.toTradingHoursData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

internal class TradingHoursWidgetExchangeImpl(
    symbolDetailsResultDataObservable: Observable<SymbolDetailsResult>,
    private val instrumentSymbol: String,
    context: Context
) : TradingHoursWidgetExchange {

    /**
     * Created on first access to hours and reused after that.
     */
    private val expandCollapse = lazy { ExpandCollapseExchangeImpl() }

    override val state = symbolDetailsResultDataObservable
        .map {
            it.symbolDetails.tradingHours.toTradingHoursData(
                is24HourFormat = DateFormat.is24HourFormat(context)
            )
        }
        .distinctUntilChanged()
        .map { TradingHoursWidgetExchange.State(it) }
        .observeOn(AndroidSchedulers.mainThread())

    override val hours: ExpandCollapseExchange
        get() = expandCollapse.value

    override fun refresh() {
        EventDispatcher.getInstance().dispatch(TradingHoursToggleEvent(instrumentSymbol))
    }
}
