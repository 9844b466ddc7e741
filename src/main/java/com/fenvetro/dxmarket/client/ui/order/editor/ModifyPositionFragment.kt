/*
 * Announces on the app event bus when the position editor pauses or resumes, so listeners can
 * track it by symbol and editor id. Each event is posted after the superclass handles the
 * lifecycle step, and any missing link in the context chain gives an empty string for that field.
 */
package com.fenvetro.dxmarket.client.ui.order.editor

import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import app.core.AppEventBus
import app.core.OrderEditorDataHolder
import app.core.OrderPausedEvent
import app.core.editorId
import app.core.OrderResumedEvent

class ModifyPositionFragment(
    private val orderEditorDataHolder: OrderEditorDataHolder,
    accountModelDataHolder: AccountModelDataHolder,
    closeOrderEditor: () -> Unit,
) : OrderEditorFragment(orderEditorDataHolder, accountModelDataHolder, closeOrderEditor) {

    override fun onPause() {
        super.onPause()
        // Same fields as the resumed event, so a listener can pair the two for one editor.
        AppEventBus.get().post(
            OrderPausedEvent(
                symbol = orderEditorDataHolder.orderContext?.orderValidationDetails?.quote?.instrument?.symbol.orEmpty(),
                editorId = orderEditorDataHolder.orderContext?.orderEditorContext?.editorId.orEmpty()
            )
        )
    }

    override fun onResume() {
        super.onResume()
        AppEventBus.get().post(
            OrderResumedEvent(
                symbol = orderEditorDataHolder.orderContext?.orderValidationDetails?.quote?.instrument?.symbol.orEmpty(),
                editorId = orderEditorDataHolder.orderContext?.orderEditorContext?.editorId.orEmpty()
            )
        )
    }

}
