package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO
import com.fenvetro.pipestone.api.util.ErrorTO

// The order entries that OrderEntryFactory makes for the server's entry types: one entry of the
// order in its context, with the quantity and price it holds while it is edited.

/** An entry of one type in an order context. */
open class BaseOrderEntry(private val orderContext: OrderContext, val entryType: OrderEntryTypeTO) : OrderState {
    constructor(orderContext: OrderContext, type: OrderEntryTypeEnum) : this(orderContext, OrderEntryTypeTO().apply { setType(type) })

    var quantity: Long = 0
    var price: Long = 0

    fun getOrderContext(): OrderContext = orderContext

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
}

/** The state before any entry was made: nothing to carry over. */
object EmptyOrderEntry : OrderState

// Entries of a position (modify, close, close all): they start afresh from the position.
class FirstGroupOrderEntry(context: OrderContext, type: OrderEntryTypeTO) : BaseOrderEntry(context, type)
class SecondGroupOrderEntry(context: OrderContext, type: OrderEntryTypeTO) : BaseOrderEntry(context, type)
class ThirdGroupOrderEntry(context: OrderContext, type: OrderEntryTypeTO) : BaseOrderEntry(context, type)

// Entries of a single order: market, limit, stop, trailing stop, and one of a given kind.
class FirstSingleOrderEntry(context: OrderContext) : BaseOrderEntry(context, OrderEntryTypeEnum.MARKET)
class SecondSingleOrderEntry(context: OrderContext) : BaseOrderEntry(context, OrderEntryTypeEnum.LIMIT)
class ThirdSingleOrderEntry(context: OrderContext) : BaseOrderEntry(context, OrderEntryTypeEnum.STOP)
class FourthSingleOrderEntry(context: OrderContext) : BaseOrderEntry(context, OrderEntryTypeEnum.TRAIL_STOP)
class TypedSingleOrderEntry(context: OrderContext, type: OrderEntryTypeTO, val kind: Int) : BaseOrderEntry(context, type)

/** An entry that is sent as several orders (the alternative market, limit and stop types). */
open class MultiLegOrderEntry(context: OrderContext, type: OrderEntryTypeTO) : BaseOrderEntry(context, type)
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
