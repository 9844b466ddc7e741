/*
 * A validation refusal as a UI event; process passes it to the processor's onValidationError and
 * returns that call's result.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.event

import app.core.UIEventProcessor
import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent
import com.fenvetro.pipestone.api.util.ErrorTO

/** The order as entered is refused, for [error]. */
class OrderEditorValidationErrorEvent(source: Any?, val error: ErrorTO) : AbstractUIEvent(source) {
    override fun process(processor: UIEventProcessor): Boolean = processor.onValidationError(this)
}
