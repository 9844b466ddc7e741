package com.fenvetro.dxmarket.client.ui.generic.event.common

import app.core.UIEventProcessor
import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent

/** The screen's indications are to be shown again from its current state. */
class InvalidateEvent(source: Any?) : AbstractUIEvent(source) {
    override fun process(processor: UIEventProcessor): Boolean = processor.onInvalidate(this)
}
