package app.core

import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum

/**
 * What the order editor is opened with: the instrument, what it does, the side of a new order
 * (null: the editor's default), and the entry type it sends (null: the one the action implies).
 */
class OrderEditorParams(
    val symbol: String,
    val action: OrderEditorActionEnum,
    val side: OrderOperationEnum? = null,
    val entryType: OrderEntryTypeTO? = null,
)
