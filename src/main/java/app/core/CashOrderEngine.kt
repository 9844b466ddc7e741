package app.core

import android.content.Context
import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.editor.cash.AbstractCashOrderValidationParamsTO
import com.fenvetro.mobile.dxplatform.api.editor.cash.CashOrderParametersTO
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.common.api.Decimal
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/*
 * The cash order engine OrderEntryRepo drives: the order being entered on a cash account (spend one
 * currency, receive the other), its type and expiration, and the order editor feed of the server
 * that validates it. Amounts are Decimal-encoded longs; the text a field holds stays as typed.
 */

/** What the cash order screen opens on: a new order on a symbol, or a working order to modify. */
sealed class EntrySource {
    class Symbol(val symbol: String, val isBuy: Boolean, val type: OrderData.Type = OrderData.Type.MARKET) : EntrySource()

    class Order(val order: OrderData) : EntrySource()
}

/** Options of a new order: its side. */
class EditorOptions(val isBuy: Boolean = true)

/** The base and quote currency of a symbol's cash order. */
data class CashOrderParameters(val baseCurrencyName: String, val quoteCurrencyName: String)

typealias OrderEntryParameters = CashOrderParameters

fun CashOrderParametersTO.toOrderEntryParameters(): CashOrderParameters = CashOrderParameters(baseCurrency, quoteCurrency)

/** What happens to the order while it is issued, and a model error of the editor feed. */
sealed class OrderEditorEvent {
    class Started : OrderEditorEvent()

    class Success : OrderEditorEvent()

    class Failed(val error: Throwable? = null) : OrderEditorEvent()

    class ModelError(val error: ErrorTO) : OrderEditorEvent()
}

/** The cash order under way, with how it is issued (create or modify) and its options. */
class CashOrderEditorParams(
    val context: CashOrderContext,
    val action: OrderEditorActionEnum,
    val options: EditorOptions = EditorOptions(),
) {
    init {
        context.isBuy = options.isBuy
    }
}

/** A currency of the order: its code and the symbol it is shown with. */
class CashCurrency(val name: String, val symbol: String)

/** Hints of the cash order fields: the range an amount may take. */
class OrderHintStringProvider(private val resources: Resources) : StringProvider {
    fun range(min: Long, max: Long): String = "${Decimal.format(min)} – ${Decimal.format(max)}"
}

/** Errors of the cash order fields. */
class OrderErrorStringProvider(private val resources: Resources) : StringProvider {
    fun outOfRange(min: Long, max: Long): String = "The amount must be between ${Decimal.format(min)} and ${Decimal.format(max)}"

    fun missingPrice(): String = "Enter a price"
}

/** The editor feed of the order, its responses as the repo reads them. */
class CashOrderFeed(val feed: Feed<*>) {
    fun asDataObservable(): io.reactivex.Observable<OrderEditorResponse> =
        feed.asDataObservable().ofType(OrderEditorResponse::class.java)
}

/** The order's expiration and the account it is entered on; sent with the order as its settings. */
class MarketOrderType(
    private val reload: () -> Unit,
    private val entryType: () -> OrderEntryTypeEnum,
    private val settings: () -> OrderEditorContextTO,
) {
    /** A cash order's; the order editor's OrderContext makes its own from its members. */
    constructor(order: CashOrderContext) : this(order::reload, { order.orderState().getOrderType().type }, order::editorContext)

    private var expiration: OrderExpirationEnum = OrderExpirationEnum.GTC
    private var tillDate = -1L
    internal var accountKey: AccountKeyTO = AccountKeyTO.EMPTY

    fun getExpiration(): OrderExpirationEnum = expiration

    fun setExpiration(expiration: OrderExpirationEnum) {
        this.expiration = expiration
        reload()
    }

    fun getTillDate(): Long = tillDate

    fun setTillDate(tillDate: Long) {
        this.tillDate = tillDate
        reload()
    }

    /** The GTD time as the order editor's expiration editor reads it: 0 while none is set. */
    fun getExpirationTime(): Long = tillDate.coerceAtLeast(0)

    fun setExpirationTime(time: Long) = setTillDate(time)

    fun getAccountKey(): AccountKeyTO = accountKey

    fun setAccountKey(accountKey: AccountKeyTO) {
        this.accountKey = accountKey
    }

    /** Market orders fill at once; the others work until cancelled, a day, or a date. */
    fun getAvailableExpirations(): Array<Any> =
        if (entryType() == OrderEntryTypeEnum.MARKET) arrayOf(OrderExpirationEnum.IOC)
        else arrayOf(OrderExpirationEnum.GTC, OrderExpirationEnum.DAY, OrderExpirationEnum.GTD)

    fun getSettings(): OrderEditorContextTO = settings()
}

/**
 * A cash order: the amount spent and the amount received, one of them entered (receive mode says
 * which), the other following from the rate. A buy spends the quote currency and receives the
 * base one; a sell the other way round.
 */
open class CashOrder(internal val order: CashOrderContext, private val entry: OrderEntryTypeEnum = OrderEntryTypeEnum.UNDEFINED) {
    private var receiveMode = false
    private var spend = ""
    private var receive = ""

    fun isReceiveMode(): Boolean = receiveMode

    fun setReceiveMode(receiveMode: Boolean) {
        this.receiveMode = receiveMode
        order.reload()
    }

    fun getSpend(): String = spend

    fun setSpend(spend: String) {
        this.spend = spend
        order.reload()
    }

    fun getReceive(): String = receive

    fun setReceive(receive: String) {
        this.receive = receive
        order.reload()
    }

    internal fun copyFrom(other: CashOrder) {
        receiveMode = other.receiveMode
        spend = other.spend
        receive = other.receive
    }

    /** Undefined until the screen sets a type: the editor then answers with no limits. */
    open fun getOrderType(): OrderEntryTypeTO = entryType(entry)

    fun isSell(): Boolean = !order.isBuy

    /** Quote currency units per base unit: the entered price, else the side's quote. */
    open fun getRate(): Long {
        val quote = order.model().quote
        return if (order.isBuy) quote.ask else quote.bid
    }

    private fun base(): CashCurrency = order.baseCurrency()

    private fun quote(): CashCurrency = order.quoteCurrency()

    fun getToCurrency(): CashCurrency? = if (order.isBuy) base() else quote()

    open fun getFromCurrency(): CashCurrency? = if (order.isBuy) quote() else base()

    fun getSettleCurrency(): CashCurrency? = quote()

    /** The base amount traded. */
    fun getQuantity(): Long {
        val rate = Decimal.toDouble(getRate())
        val entered = Decimal.toDouble(entered())
        return when {
            baseEntered() -> Decimal.encode(entered)
            rate > 0 -> Decimal.encode(entered / rate)
            else -> 0L
        }
    }

    private fun entered(): Long = Decimal.parse(if (receiveMode) receive.ifEmpty { "0" } else spend.ifEmpty { "0" })

    private fun baseEntered(): Boolean = receiveMode == order.isBuy

    fun getSpendAmount(): Long = if (order.isBuy) quoteAmount() else getQuantity()

    fun getReceiveAmount(): Long = if (order.isBuy) getQuantity() else quoteAmount()

    /** The quote amount: as entered, or the quantity at the rate. */
    private fun quoteAmount(): Long = if (!baseEntered()) entered() else Decimal.encode(Decimal.toDouble(getQuantity()) * Decimal.toDouble(getRate()))

    fun getMinQuantity(): Long = order.spendLimit { it.minSpend }

    fun getMaxQuantity(): Long = order.spendLimit { it.maxSpend }

    /** The order as the server takes it; [signed] gives a sell a negative quantity. */
    open fun getTemplate(signed: Boolean): OrderTemplateTO = fill(OrderTemplateTO(), signed)

    protected fun <T : OrderTemplateTO> fill(template: T, signed: Boolean): T = template.apply {
        entryType = getOrderType()
        side = if (order.isBuy) OrderOperationEnum.BUY else OrderOperationEnum.SELL
        // This order's quantity: inside apply a bare getQuantity() is the template's own (still 0).
        val traded = this@CashOrder.getQuantity()
        quantity = if (signed && !order.isBuy) Decimal.negate(traded) else traded
        expiration = order.orderType().getExpiration()
        expireTime = order.orderType().getTillDate().coerceAtLeast(0)
    }

    protected fun entryType(type: OrderEntryTypeEnum) = OrderEntryTypeTO().apply { this.type = type }
}

/** A cash order at a price: it fills when the market reaches the price. */
open class PricedCashOrder(order: CashOrderContext, private val type: OrderEntryTypeEnum) : CashOrder(order) {
    private var price = ""

    fun getPrice(): String = price

    fun setPrice(price: String) {
        this.price = price
        order.reload()
    }

    fun getPriceValue(): Long = if (price.isEmpty()) 0L else Decimal.parse(price)

    override fun getOrderType(): OrderEntryTypeTO = entryType(type)

    override fun getRate(): Long = if (price.isEmpty()) super.getRate() else getPriceValue()

    override fun getTemplate(signed: Boolean): OrderTemplateTO =
        fill(PricedOrderTemplateTO(), signed).apply { this.price = getPriceValue() }
}

class LimitCashOrder(order: CashOrderContext) : PricedCashOrder(order, OrderEntryTypeEnum.LIMIT)

class StopCashOrder(order: CashOrderContext) : PricedCashOrder(order, OrderEntryTypeEnum.STOP)

/** What the editor offers: the order types, and the currency of the account's metrics. */
class CashEditorData(private val order: CashOrderContext) {
    fun getAvailableOrderTypes(): List<OrderEntryTypeTO> = order.model().entryTypes.toList()

    fun getAccountMetricsCurrency(): CurrencyTO = CurrencyTO(order.quoteCurrency().name, 2)
}

/**
 * The cash order being entered on [symbol], in the server's editor [context]; the model the editor
 * feed sent last gives its quote, order types and the bounds of the amounts.
 */
class CashOrderContext(
    private val context: OrderEditorContextTO,
    private val symbol: String,
    private val hints: OrderHintStringProvider,
    private val errors: OrderErrorStringProvider,
) {
    private var feed: Feed<*>? = null
    private var state: CashOrder = CashOrder(this)
    private val type = MarketOrderType(this)
    private val editorData = CashEditorData(this)
    private var error: String? = null
    internal var isBuy = true

    init {
        context.symbol = symbol
    }

    fun setFeed(feed: Feed<*>) {
        this.feed = feed
        reload()
    }

    fun getFeed(): CashOrderFeed = CashOrderFeed(checkNotNull(feed))

    internal fun model() = (feed?.data as? OrderEditorResponse)?.getModel() ?: com.fenvetro.mobile.dxplatform.api.editor.OrderEditorTO.EMPTY

    /** The instrument against its quote currency: a pair's first currency, else the instrument itself. */
    internal fun baseCurrency(): CashCurrency {
        val instrument = model().instrument
        val name = instrument.symbol.removeSuffix(instrument.currency).ifEmpty { instrument.symbol }
        return CashCurrency(name, name)
    }

    internal fun quoteCurrency() = model().instrument.currency.let { CashCurrency(it, it) }

    /** The decimals of the instrument's prices. */
    fun getPricePrecision(): Int = model().instrument.precision

    internal fun spendLimit(limit: (AbstractCashOrderValidationParamsTO) -> Long): Long =
        (model().validationParams as? AbstractCashOrderValidationParamsTO)?.let(limit) ?: 0L

    fun orderState(): CashOrder = state

    fun orderType(): MarketOrderType = type

    fun getEditorData(): CashEditorData = editorData

    fun getAccountKey(): AccountKeyTO = type.getAccountKey().takeIf { it != AccountKeyTO.EMPTY } ?: model().context.accountKey

    internal fun editorContext(): OrderEditorContextTO = context

    /** Makes the order one of [type]; the amounts entered stay. */
    fun setEntryType(type: OrderEntryTypeTO) {
        val next = when (type.type) {
            OrderEntryTypeEnum.LIMIT -> LimitCashOrder(this)
            OrderEntryTypeEnum.STOP -> StopCashOrder(this)
            else -> CashOrder(this, type.type ?: OrderEntryTypeEnum.UNDEFINED)
        }
        next.copyFrom(state)
        state = next
        reload()
    }

    /** The first rule the order breaks, or null. */
    fun validate() {
        val min = state.getMinQuantity()
        val max = state.getMaxQuantity()
        val spend = state.getSpendAmount()
        error = when {
            state is PricedCashOrder && Decimal.signum((state as PricedCashOrder).getPriceValue()) <= 0 -> errors.missingPrice()
            Decimal.signum(spend) <= 0 || (max > 0 && (Decimal.compare(spend, min) < 0 || Decimal.compare(spend, max) > 0)) ->
                errors.outOfRange(min, max)
            else -> null
        }
    }

    /** The error of validate() on the field it concerns. */
    fun getErrors(): OrderEntryState.Fields = when {
        error == null -> OrderEntryState.Fields()
        state is PricedCashOrder && Decimal.signum((state as PricedCashOrder).getPriceValue()) <= 0 -> OrderEntryState.Fields(orderPrice = error)
        state.isReceiveMode() -> OrderEntryState.Fields(receive = error)
        else -> OrderEntryState.Fields(spend = error)
    }

    /** The spend field's range while the server has given it. */
    fun getHints(): OrderEntryState.Fields =
        if (state.getMaxQuantity() <= 0L) OrderEntryState.Fields()
        else OrderEntryState.Fields(spend = hints.range(state.getMinQuantity(), state.getMaxQuantity()))

    /** The commission the server computed for the order as entered. */
    fun getTradeFee(): Long = (feed?.data as? OrderEditorResponse)?.issueDetails?.commission ?: 0L

    fun isSubmittable(): Boolean = error == null

    /** Sends the order as entered to the editor feed, so the server validates it again; a shown error is checked again too. */
    fun reload() {
        if (error != null) validate()
        feed?.setRequest(OrderEditorRequest().apply {
            context = this@CashOrderContext.context
            template = state.getTemplate(true)
        })
    }

    fun cancel() {
        feed?.close()
    }
}

/** The app's order editor feeds. */
class OrdersScope(private val feeds: HasFeeds) {
    fun editor(): OrdersScope = this

    fun feed(request: FeedRequest): Feed<Any> = feeds.getFeed(request)
}

fun getAppScope(context: Context): AppScope = context.getAppScope()

fun OrderData.Type.toEntryTypeTO(): OrderEntryTypeTO = OrderEntryTypeTO().also {
    it.type = when (this) {
        OrderData.Type.MARKET -> OrderEntryTypeEnum.MARKET
        OrderData.Type.LIMIT -> OrderEntryTypeEnum.LIMIT
        OrderData.Type.STOP -> OrderEntryTypeEnum.STOP
        OrderData.Type.TRAIL_STOP -> OrderEntryTypeEnum.TRAIL_STOP
        else -> OrderEntryTypeEnum.UNDEFINED
    }
}

fun OrderEntryTypeTO.mapEntryTypeTo(): OrderData.Type = when (type) {
    OrderEntryTypeEnum.MARKET, OrderEntryTypeEnum.MARKET_ALT, OrderEntryTypeEnum.CASH -> OrderData.Type.MARKET
    OrderEntryTypeEnum.LIMIT, OrderEntryTypeEnum.LIMIT_ALT -> OrderData.Type.LIMIT
    OrderEntryTypeEnum.STOP, OrderEntryTypeEnum.STOP_ALT -> OrderData.Type.STOP
    OrderEntryTypeEnum.TRAIL_STOP -> OrderData.Type.TRAIL_STOP
    else -> OrderData.Type.UNDEFINED
}

fun OrderExpirationEnum.mapExpiration(): OrderData.Expiration =
    OrderData.Expiration.values().firstOrNull { it.name == name } ?: OrderData.Expiration.UNDEFINED

fun OrderData.Expiration.toOrderExpirationEnum(): OrderExpirationEnum = when (this) {
    OrderData.Expiration.DAY -> OrderExpirationEnum.DAY
    OrderData.Expiration.GTC -> OrderExpirationEnum.GTC
    OrderData.Expiration.GTD -> OrderExpirationEnum.GTD
    OrderData.Expiration.IOC -> OrderExpirationEnum.IOC
    OrderData.Expiration.FOK -> OrderExpirationEnum.FOK
    OrderData.Expiration.FAK -> OrderExpirationEnum.FAK
    OrderData.Expiration.SESSION -> OrderExpirationEnum.SESSION
    OrderData.Expiration.CONDITIONAL -> OrderExpirationEnum.CONDITIONAL
    OrderData.Expiration.KEEP_REMAINDER -> OrderExpirationEnum.KEEP_REMAINDER
    OrderData.Expiration.UNDEFINED -> OrderExpirationEnum.UNDEFINED
}

fun LocalDateTime.toEpochMillis(): Long = atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

fun Long.fromEpochMillis(): LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())
