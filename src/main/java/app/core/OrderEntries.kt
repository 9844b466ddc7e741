package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO
import com.fenvetro.mobile.dxplatform.api.editor.validation.PricedOrderValidationParamsTO
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.pipestone.common.api.Decimal
import com.fenvetro.pipestone.api.util.ErrorTO

// The order entries that OrderEntryFactory makes for the server's entry types: one entry of the
// order in its context, with the quantity and price it holds while it is edited.

/**
 * An entry of one type in an order context: the order as the editor's holders show it (its
 * [OrderEditorViewHolder.EditorModel]), with the server's limits of its quantity and price.
 */
open class BaseOrderEntry(private val orderContext: OrderContext, val entryType: OrderEntryTypeTO) :
    OrderState, OrderEditorViewHolder.Order {
    constructor(orderContext: OrderContext, type: OrderEntryTypeEnum) : this(orderContext, OrderEntryTypeTO().apply { setType(type) })

    var quantity: Long = 0
    var price: Long = 0
    private var editableFlag = true
    var minPrice: Long = 0
        private set
    var maxPrice: Long = 0
        private set

    fun getOrderContext(): OrderContext = orderContext

    fun isEditable(): Boolean = editableFlag

    /** A buy unless the context's side is a sell (a new order starts as a buy). */
    fun isBuy(): Boolean = orderContext.side != OrderOperationEnum.SELL

    open fun setEditable(editable: Boolean) {
        editableFlag = editable
    }

    /** Leaves the context: the context no longer edits this entry. */
    open fun release() {
        if (orderContext.currentEntry === this) orderContext.currentEntry = null
    }

    /** Takes over what the entry before it held. */
    open fun copyFrom(state: OrderState) {
        if (state is BaseOrderEntry) {
            quantity = state.quantity
            price = state.price
        }
    }

    open fun onInitialize() {}

    open fun onClose() {}

    /** Takes the server's limits of the order (they come with each model the editor feed sends). */
    open fun applyValidationParams(params: OrderValidationParamsTO) = applyValidation(params)

    open fun applyValidation(params: OrderValidationParamsTO) {
        if (params is PricedOrderValidationParamsTO) {
            minPrice = params.minPrice
            maxPrice = params.maxPrice
        }
    }

    open fun applyValidationDetails(details: OrderValidationDetailsTO) {}

    /** The main entry's fields are validated by the server; what it holds beside them, here. */
    open fun isValid(): Boolean = true

    open fun toPricedParams(params: OrderValidationParamsTO): PricedOrderValidationParamsTO = params as PricedOrderValidationParamsTO

    open fun toSizedParams(params: OrderValidationParamsTO): SizedOrderValidationParamsTO = params as SizedOrderValidationParamsTO

    open fun recalculate() {}

    open fun refreshPrices() {}

    /** The quote the order would fill at now: the ask for a buy, the bid for a sell. */
    fun getPriceSource(): PriceSource = PriceSource {
        val quote = orderContext.orderValidationDetails.quote
        if (orderContext.side == OrderOperationEnum.SELL) quote.bid else quote.ask
    }

    fun getSymbol(): String = orderContext.getInstrument().symbol

    open fun getPriceValidation(): FieldValidation = FieldValidation.NONE

    open fun isAvailable(): Boolean = true

    /** The order as sent: [compact] leaves out what the server keeps from before. */
    open fun createTemplate(compact: Boolean): OrderTemplateTO = fillTemplate(!compact)

    open fun createTemplate(): OrderTemplateTO = PricedOrderTemplateTO()

    /** The template filled with the order as entered in its context. */
    open fun fillTemplate(generalUpdates: Boolean): OrderTemplateTO = createTemplate().apply {
        entryType = this@BaseOrderEntry.entryType
        orderContext.side?.let { side = it }
        quantity = orderContext.quantity.getValue(false)
        if (this is PricedOrderTemplateTO) price = orderContext.price.getValue()
    }

    /** The order's value: its quantity at the price it fills at. */
    override fun getAmount(): Long {
        val at = if (orderContext.price.getValue() != 0L) orderContext.price.getValue() else getPriceSource().getPrice()
        return Decimal.encode(Decimal.toDouble(orderContext.quantity.getValue(true)) * Decimal.toDouble(at))
    }

    /** How far the entered price is from the quote (zero for an order at the market). */
    override fun getValue(): Long {
        val entered = orderContext.price.getValue()
        return if (entered == 0L) 0L else Decimal.encode(Decimal.toDouble(entered) - Decimal.toDouble(getPriceSource().getPrice()))
    }
}

/** The state before any entry was made: nothing to carry over. */
object EmptyOrderEntry : OrderState

// Entries of a position (modify, close, close all): they start afresh from the position.
// Every entry may carry a stop loss and a take profit (ProtectedOrderEntry); the server's params tell
// which of them it takes.
class FirstGroupOrderEntry(context: OrderContext, type: OrderEntryTypeTO) : ProtectedOrderEntry(context, type)
class SecondGroupOrderEntry(context: OrderContext, type: OrderEntryTypeTO) : ProtectedOrderEntry(context, type)
class ThirdGroupOrderEntry(context: OrderContext, type: OrderEntryTypeTO) : ProtectedOrderEntry(context, type)

// Entries of a single order: market, limit, stop, trailing stop, and one of a given kind.
class FirstSingleOrderEntry(context: OrderContext) : ProtectedOrderEntry(context, typeOf(OrderEntryTypeEnum.MARKET))
class SecondSingleOrderEntry(context: OrderContext) : ProtectedOrderEntry(context, typeOf(OrderEntryTypeEnum.LIMIT))
class ThirdSingleOrderEntry(context: OrderContext) : ProtectedOrderEntry(context, typeOf(OrderEntryTypeEnum.STOP))
class FourthSingleOrderEntry(context: OrderContext) : ProtectedOrderEntry(context, typeOf(OrderEntryTypeEnum.TRAIL_STOP))
class TypedSingleOrderEntry(context: OrderContext, type: OrderEntryTypeTO, val kind: Int) : ProtectedOrderEntry(context, type)

private fun typeOf(type: OrderEntryTypeEnum) = OrderEntryTypeTO().apply { setType(type) }

/** An entry that is sent as several orders (the alternative market, limit and stop types). */
open class MultiLegOrderEntry(context: OrderContext, type: OrderEntryTypeTO) : ProtectedOrderEntry(context, type)
class FirstMultiLegOrderEntry(context: OrderContext, type: OrderEntryTypeTO) : MultiLegOrderEntry(context, type)
class SecondMultiLegOrderEntry(context: OrderContext, type: OrderEntryTypeTO) : MultiLegOrderEntry(context, type)
class ThirdMultiLegOrderEntry(context: OrderContext, type: OrderEntryTypeTO) : MultiLegOrderEntry(context, type)

/** Drives one entry. */
interface OrderEntryController : OrderEntryModel

class DefaultOrderEntryController(val entry: BaseOrderEntry) : OrderEntryController

/** A field of the order, by its key. */
interface OrderFieldModel

class DefaultOrderFieldModel(val key: String, val orderContext: OrderContext) : OrderFieldModel

/** Checks typed numbers; numbers are typed with [getDecimalSeparator]. */
interface InputValidator : OrderValidator {
    fun getDecimalSeparator(): Char
}

class DefaultInputValidator : InputValidator {
    override fun getDecimalSeparator() = '.'
}

class DefaultOrderSettings : OrderSettings

class DefaultPriceFormatter : PriceFormatter()

/** Picks the validation details out of an order editor response (null for an error or an issue). */
class ValidationDetailsVisitor : OrderResponseHandler {
    var result: OrderValidationDetailsTO? = null
        private set

    override fun onError(error: ErrorTO) {}

    override fun onValidationDetails(result: OrderValidationDetailsTO) {
        this.result = result
    }

    override fun onIssueDetails(result: OrderIssueDetailsTO) {}
}
