/*
 * Turns each symbol details result into a widget State by mapping the details against the selected
 * account and pairing them with its currency. It also posts an InstrumentSymbolEvent on the
 * EventBus on request. It holds a lazily created expand and collapse exchange for the widget.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails

import app.core.SelectedAccountModel
import app.core.ExpandCollapseExchange
import app.core.ExpandCollapseExchangeImpl
import app.core.InstrumentDetailsMapper
import app.core.InstrumentSymbolEvent
import app.core.SymbolDetailsResultData
import io.reactivex.Observable
import app.core.EventBus

class InstrumentDetailsExchangeImpl(
    private val symbolDetailsResultDataObservable: Observable<SymbolDetailsResultData>,
    private val selectedAccountModel: SelectedAccountModel,
    private val instrumentSymbol: String
) : InstrumentDetailsExchange {

    /**
     * The ExpandCollapseExchangeImpl is created on the first read of expandCollapseExchange, and
     * later reads return that same instance.
     */
    private val expandCollapseExchangeLazy = lazy { ExpandCollapseExchangeImpl() }
    override val expandCollapseExchange: ExpandCollapseExchange
        get() = expandCollapseExchangeLazy.value

    /**
     * Only posts the symbol given at construction on the EventBus; nothing is returned.
     */
    override fun requestInstrumentDetails() {
        EventBus.get()
            .post(InstrumentSymbolEvent(instrumentSymbol))
    }

    /**
     * This is a getter, so each read runs map again. The lambda reads account and currency from
     * selectedAccountModel each time it runs, not once here.
     */
    override val state: Observable<InstrumentDetailsExchange.State>
        get() = symbolDetailsResultDataObservable.map { positionNetData ->
            InstrumentDetailsExchange.State(
                InstrumentDetailsMapper.map(
                    positionNetData.symbolDetails,
                    selectedAccountModel.account,
                ),
                selectedAccountModel.currency,
            )
        }
}
