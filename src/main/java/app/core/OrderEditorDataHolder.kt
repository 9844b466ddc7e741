package app.core

import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum

/** What the order editor works on: its action, the order being entered, and whether it is being sent. */
class OrderEditorDataHolder(private val component: DxMarketAppComponent) {
    val orderContext = OrderContext()

    var action: OrderEditorActionEnum = OrderEditorActionEnum.CREATE
        @JvmName("putAction") set

    var isSubmitting: Boolean = false

    /** The editor model the order starts from; null until an editor screen filled the holder. */
    var orderEditor: OrderEditorTO? = null
        set(value) {
            if (value == null) {
                // Starts afresh: the editor screen fills the holder from its params again.
                field = null
                orderContext.quantity.setText("")
                orderContext.price.setText("")
                orderContext.currentEntry = null
                return
            }
            field = value
            value?.let { orderContext.update(it) }
        }

    /** The entry type the order starts with. */
    var orderData: OrderEntryTypeTO? = null
        @JvmName("getStartEntryType") get
        set(value) {
            field = value
            value?.let { orderContext.setOrderType(it) }
        }

    /** The params the editor was opened with; the editor does what their action says. */
    var editorSettings: OrderEditorParams? = null
        set(value) {
            field = value
            value?.let {
                action = it.action
                orderContext.side = it.side
                // An edited order starts from its price and quantity, a new one from nothing.
                setPriceParams(it.priceParams())
                setQuantityParams(it.quantityParams())
            }
        }

    /** A new order on [symbol] is about to be entered: nothing of the order before stays. */
    @Suppress("UNUSED_PARAMETER")
    fun setSymbol(symbol: String) {
        orderEditor = null
    }

    fun setAction(action: OrderEditorActionEnum) {
        this.action = action
    }

    fun setSide(side: OrderOperationEnum?) {
        orderContext.side = side
    }

    /** The entry type the order starts with. */
    fun setEntryType(type: OrderEntryTypeTO) {
        orderData = type
    }

    /** The price the form starts with. */
    fun setPriceParams(text: String) = orderContext.price.setText(text)

    /** The quantity the form starts with. */
    fun setQuantityParams(text: String) = orderContext.quantity.setText(text)

    /** The protections the form starts with: a position keeps those it has unless they are changed. */
    fun setStopParams(params: OrderEditorParams.StopParams) {
        val entry = orderContext.currentEntry as? ProtectedOrderEntry ?: return
        if (params.stopLoss != 0L) {
            entry.setStopAttachEnabledByUser(true)
            entry.setStopAttachPrice(params.stopLoss)
        }
        if (params.takeProfit != 0L) {
            entry.setLimitAttachEnabledByUser(true)
            entry.setLimitAttachPrice(params.takeProfit)
        }
    }

    fun getOrderEntryType(): OrderEntryTypeTO = orderContext.getOrderType()

    /** The accounts of the flow the editor is opened in (the form reads the account's cash type). */
    var accountHolder: com.fenvetro.dxmarket.client.util.AccountModelDataHolder? = null

    /** What the editor does (create, edit, modify a position). */
    fun getMode(): OrderEditorActionEnum = action

    /** The order as the form's holders name it in what they report. */
    fun getOrderData(): EditorOrderData = EditorOrderData(orderContext)

    fun getOrderModel(): EditorOrderData = getOrderData()

    fun orderContext(): OrderContext = orderContext

    /** The feeds of the app's server connection, each by its request. */
    fun getState(): HasFeeds = (component as HasAppScope).getAppScope().b().b()

    /** For Kotlin callers that ask by the getter's name (Java sees the property's getter). */
    @JvmName("orderContextOf")
    fun getOrderContext(): OrderContext = orderContext

    fun getModel(): OrderContext.Model = orderContext.getModel()

    /** The symbol of the instrument being traded; empty before the server sent the model. */
    fun getInstrument(): String = orderContext.getInstrument().symbol
}
