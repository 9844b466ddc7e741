package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails

import app.core.SelectedAccountModel
import app.core.ExpandCollapseExchange
import app.core.ExpandCollapseExchangeImpl
import app.core.InstrumentDetailsMapper
import app.core.InstrumentSymbolEvent
import app.core.SymbolDetailsResultData
import app.core.na2
import app.core.EventBus

class InstrumentDetailsExchangeImpl(
    private val symbolDetailsResultDataObservable: na2<SymbolDetailsResultData>,
    private val selectedAccountModel: SelectedAccountModel,
    private val instrumentSymbol: String
) : InstrumentDetailsExchange {

    /**
     * Built on first read of expandCollapseExchange; every later read gets that same instance.
     */
    private val expandCollapseExchangeLazy = lazy { ExpandCollapseExchangeImpl() }
    override val expandCollapseExchange: ExpandCollapseExchange
        get() = expandCollapseExchangeLazy.value

    override fun requestInstrumentDetails() {
        EventBus.get()
            .post(InstrumentSymbolEvent(instrumentSymbol))
    }

    /**
     * This is a getter, so each read runs P again. The lambda reads account and currency from
     * selectedAccountModel each time it runs, not once here.
     */
    override val state: na2<InstrumentDetailsExchange.State>
        get() = symbolDetailsResultDataObservable.P { positionNetData ->
            InstrumentDetailsExchange.State(
                InstrumentDetailsMapper.map(
                    positionNetData.symbolDetails,
                    selectedAccountModel.account,
                ),
                selectedAccountModel.currency,
            )
        }
}
