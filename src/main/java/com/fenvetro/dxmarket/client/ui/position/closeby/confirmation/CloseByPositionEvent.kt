package com.fenvetro.dxmarket.client.ui.position.closeby.confirmation

import app.core.UIEventProcessor
import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent
import com.fenvetro.mobile.dxplatform.api.position.PositionTO

/** The user confirmed closing [position] by the opposite [closeBy]. */
class CloseByPositionEvent(source: Any?, val position: PositionTO, val closeBy: PositionTO) : AbstractUIEvent(source) {
    override fun process(processor: UIEventProcessor): Boolean = processor.onCloseByPosition(this)
}

/** The user picked the position with [code] to close the shown one by. */
class CloseBySelectedEvent(source: Any?, val code: String) : AbstractUIEvent(source) {
    override fun process(processor: UIEventProcessor): Boolean = processor.onCloseBySelected(this)
}
