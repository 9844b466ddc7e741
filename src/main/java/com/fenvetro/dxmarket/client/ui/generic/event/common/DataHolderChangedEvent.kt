/*
 * Carries the key of a changed data holder and dispatches to the processor's onDataHolderChanged,
 * returning its result.
 */
package com.fenvetro.dxmarket.client.ui.generic.event.common

import app.core.UIEventProcessor
import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent

/** The data holder named [key] changed. */
class DataHolderChangedEvent(source: Any?, val key: String) : AbstractUIEvent(source) {
    override fun process(processor: UIEventProcessor): Boolean = processor.onDataHolderChanged(this)
}
