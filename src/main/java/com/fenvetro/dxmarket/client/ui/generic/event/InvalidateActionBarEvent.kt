package com.fenvetro.dxmarket.client.ui.generic.event

import app.core.UIEventProcessor

/** Asks the host to rebuild the action bar for the current screen. */
class InvalidateActionBarEvent(source: Any?) : AbstractUIEvent(source) {
    override fun process(processor: UIEventProcessor): Boolean = processor.processInvalidateActionBarEvent(this)
}
