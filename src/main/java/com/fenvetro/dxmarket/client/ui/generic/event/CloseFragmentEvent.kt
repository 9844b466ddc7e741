package com.fenvetro.dxmarket.client.ui.generic.event

import app.core.UIEventProcessor

/** Asks the host to close the current screen; with [requiresConfirmation] the screen is asked first. */
class CloseFragmentEvent(
    source: Any?,
    private val requiresConfirmation: Boolean = false,
) : AbstractUIEvent(source) {

    fun requiresConfirmation(): Boolean = requiresConfirmation

    override fun process(processor: UIEventProcessor): Boolean = processor.processCloseFragmentEvent(this)
}
