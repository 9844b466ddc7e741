/*
 * An order-type choice as a UI event; process hands it to the processor's onChangeOrderType and
 * returns whatever that reports.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.event

import app.core.UIEventProcessor
import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO

/** The user picked another order type. */
class ChangeOrderTypeEvent(source: Any?, val orderType: OrderEntryTypeTO) : AbstractUIEvent(source) {
    override fun process(processor: UIEventProcessor): Boolean = processor.onChangeOrderType(this)
}
