package com.fenvetro.dxmarket.client.ui.generic.event.common

import app.core.UIEventProcessor
import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent

/** Asks the host to rebuild the options menu. */
class InvalidateOptionsMenuEvent(source: Any?) : AbstractUIEvent(source) {
    override fun process(processor: UIEventProcessor): Boolean = processor.processInvalidateOptionsMenuEvent(this)
}
