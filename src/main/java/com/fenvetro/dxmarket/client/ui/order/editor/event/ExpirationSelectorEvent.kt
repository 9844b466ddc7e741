/*
 * Wraps an ExpirationExchange as a UI event whose processing calls the processor's
 * onExpirationSelected and returns its result.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.event

import app.core.ExpirationExchange
import app.core.UIEventProcessor
import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent

class ExpirationSelectorEvent(val exchange: ExpirationExchange) : AbstractUIEvent(exchange) {
    override fun process(processor: UIEventProcessor): Boolean = processor.onExpirationSelected(this)
}
