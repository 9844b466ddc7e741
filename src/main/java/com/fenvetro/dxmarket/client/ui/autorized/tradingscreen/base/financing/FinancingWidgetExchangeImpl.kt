/*
 * Turns each symbol-details result into a financing widget state and delivers that state on the
 * Android main thread. When the widget reports a selection, it posts a symbol selection event for
 * the instrument on the event bus.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing

import app.core.ItemGrouper
import app.core.PositionNetHeader
import app.core.PositionNetHeaderImpl
import app.core.SymbolSelectedEvent
import com.fenvetro.dxmarket.client.transport.statistics.SymbolDetailsResultData
import java.util.Locale
import io.reactivex.Observable
import app.core.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers

class FinancingWidgetExchangeImpl(
    symbolDetailsResultDataObservable: Observable<SymbolDetailsResultData>,
    private val instrumentSymbol: String
) : FinancingWidgetExchange {
    /**
     * Created once on first access and then reused for the life of this exchange.
     */
    override val expandCollapseExchange: PositionNetHeader by lazy { PositionNetHeaderImpl() }

    /**
     * The conversion runs on the upstream thread; only delivery moves to the main thread, where
     * the widget touches its views.
     */
    override val state = symbolDetailsResultDataObservable
        .map { convertToState(it) }
        .observeOn(AndroidSchedulers.mainThread())

    override fun onSelected() {
        EventBus.get().post(SymbolSelectedEvent(instrumentSymbol))
    }

    private fun convertToState(
        symbolDetailsResultData: SymbolDetailsResultData,
    ): FinancingWidgetExchange.State {

        val items = symbolDetailsResultData.data.items

        // An empty item list goes straight to the empty state without any grouping.
        if (items.isEmpty()) {
            return FinancingWidgetExchange.State.empty()
        }

        // The device locale is used for formatting.
        val locale = Locale.getDefault()

        val overNightFinancingItems = ItemGrouper.groupAndFormat(
            items,
            locale
        )

        return FinancingWidgetExchange.State(
            items = overNightFinancingItems
        )
    }
}
