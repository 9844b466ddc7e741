/*
 * accept forwards to process, where each subclass calls the processor method for its own type and
 * returns its result.
 */
package com.fenvetro.dxmarket.client.ui.generic.event

import app.core.UIEventProcessor
import app.core.UiEvent

/** An event sent by [source]. */
abstract class AbstractUIEvent(val source: Any?) : UiEvent {

    abstract fun process(processor: UIEventProcessor): Boolean

    override fun accept(processor: UIEventProcessor): Boolean = process(processor)
}
