/*
 * Carries an OrderTypeExchange as a UI event and hands it to the processor's onOrderTypeSelected,
 * returning whether that handled it.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.event

import app.core.OrderTypeExchange
import app.core.UIEventProcessor
import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent

class OrderTypeSelectorEvent(val exchange: OrderTypeExchange) : AbstractUIEvent(exchange) {
    override fun process(processor: UIEventProcessor): Boolean {
        return processor.onOrderTypeSelected(this)
    }
}
