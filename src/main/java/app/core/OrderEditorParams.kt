package app.core

import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.pipestone.common.api.Decimal

/**
 * What the order editor is opened with: the instrument, what it does, the side of a new order
 * (null: the editor's default), and the entry type it sends (null: the one the action implies);
 * an edited order or a modified position is named by its id or code and account.
 */
class OrderEditorParams(
    val symbol: String,
    val action: OrderEditorActionEnum,
    val side: OrderOperationEnum? = null,
    val entryType: OrderEntryTypeTO? = null,
    val accountKey: AccountKeyTO = AccountKeyTO(),
    val orderId: String = "",
    val positionCode: String = "",
    val price: Long = 0,
    val quantity: Long = 0,
    val stopLoss: Long = 0,
    val takeProfit: Long = 0,
) {
    /** The model of the editor these params open (set by the editor models that make them). */
    lateinit var model: EditorModel
        private set

    /** The editor feed's answers for the order. */
    var orderObservable: Stream<OrderEditorResponse> = Stream.empty()
        private set

    constructor(model: EditorModel, action: OrderEditorActionEnum, entryType: OrderEntryTypeTO, orderObservable: Stream<OrderEditorResponse>) :
        this(model.instrument.symbol, action, null, entryType, model.position.accountKey, positionCode = model.position.code) {
        this.model = model
        this.orderObservable = orderObservable
    }

    /** The editor model the first request to the server's editor feed starts from. */
    val orderEditor: OrderEditorTO
        get() = OrderEditorTO().also { editor ->
            editor.context.action = action.name
            editor.context.symbol = symbol
            editor.context.accountKey = accountKey
            editor.context.orderId = orderId
            editor.context.positionCode = positionCode
            editor.instrument.symbol = symbol
        }

    /** The entry type the editor starts with (undefined: the server's first one). */
    val orderData: OrderEntryTypeTO
        get() = entryType ?: OrderEntryTypeTO.UNDEFINED

    val editorSettings: OrderEditorParams
        get() = this

    /** The price the form starts with (empty: none, as for a new order or a position). */
    fun priceParams(): String = if (price == 0L) "" else Decimal.format(price)

    /** The quantity the form starts with. */
    fun quantityParams(): String = if (quantity == 0L) "" else Decimal.format(Decimal.absEncoded(quantity))

    /** The stop loss and take profit the form starts with (a zero price: none). */
    fun stopParams(): StopParams = StopParams(stopLoss, takeProfit)

    class StopParams(val stopLoss: Long, val takeProfit: Long)
}
