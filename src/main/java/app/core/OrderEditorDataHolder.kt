package app.core

import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO

/** What the order editor works on: its action, the order being entered, and whether it is being sent. */
class OrderEditorDataHolder(private val component: DxMarketAppComponent) {
    val orderContext = OrderContext()

    var action: OrderEditorActionEnum = OrderEditorActionEnum.CREATE

    var isSubmitting: Boolean = false

    /** The editor model the order starts from; null until an editor screen filled the holder. */
    var orderEditor: OrderEditorTO? = null
        set(value) {
            field = value
            value?.let { orderContext.update(it) }
        }

    /** The entry type the order starts with. */
    var orderData: OrderEntryTypeTO? = null
        set(value) {
            field = value
            value?.let { orderContext.setOrderType(it) }
        }

    /** The params the editor was opened with. */
    var editorSettings: OrderEditorParams? = null

    fun getOrderEntryType(): OrderEntryTypeTO = orderContext.getOrderType()

    /** For Kotlin callers that ask by the getter's name (Java sees the property's getter). */
    @JvmName("orderContextOf")
    fun getOrderContext(): OrderContext = orderContext

    /** The symbol of the instrument being traded; empty before the server sent the model. */
    fun getInstrument(): String = orderContext.getInstrument().symbol
}
