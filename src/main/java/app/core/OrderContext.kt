package app.core

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.ProtectedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.pipestone.common.api.Decimal

/**
 * The order being entered: the editor model the server sent last (instrument, account, position
 * or order), the chosen type, the entered quantity and price, and the editor feed that carries
 * them to the server and its validation back.
 */
class OrderContext {
    private var feed: Feed<*>? = null
    private var editor = OrderEditorTO()
    internal var orderType: OrderEntryTypeTO = OrderEntryTypeTO.UNDEFINED

    /** Buy or sell (null: as the server's editor defaults it). */
    var side: OrderOperationEnum? = null

    val quantity = DecimalInput()
    val price = DecimalInput()

    /** The entry being edited, as the order entry provider made it for the type. */
    var currentEntry: OrderState? = null

    private val entryProvider: OrderEntryProvider = OrderEntryFactory()
    private val notifier = OrderNotifier()
    private val displaySettings = DisplaySettings(false)

    /** The order's expiration (GTC until chosen) and its GTD time; a change asks the server again. */
    private val order = MarketOrderType(this::reload, { orderType.type }, { editor.context })

    fun getOrder(): MarketOrderType = order

    /** Tells the form's holders what changed in the entries. */
    fun getNotifier(): OrderNotifier = notifier

    fun getChangeListener(): OrderNotifier = notifier

    fun getRefresher(): OrderNotifier = notifier

    fun getDisplaySettings(): DisplaySettings = displaySettings

    /** A field of the entry changed: the server validates the order again. */
    fun requestUpdate() = reload()

    fun orderType(): OrderEntryTypeTO = orderType

    fun getFeed(): Feed<*>? = feed

    /** The editor feed the order goes to; a new feed is sent the order as entered at once. */
    fun setFeed(feed: Feed<*>?) {
        this.feed = feed
        reload()
    }

    /** Takes the model the server sent. */
    fun update(editor: OrderEditorTO) {
        this.editor = editor
    }

    fun getInstrument(): InstrumentTO = editor.instrument

    /** The model the server validated last, with its quote. */
    val orderValidationDetails: OrderEditorTO get() = editor

    val orderEditorContext: OrderEditorContextTO get() = editor.context

    fun getAccountKey(): AccountKeyTO = editor.context.accountKey

    fun getPositionCode(): String = editor.context.positionCode

    fun getOrderType(): OrderEntryTypeTO = orderType

    /** The order as the server modelled it last. */
    val orderState: Any get() = editor

    /** True when the type changed; the feed is then asked again for the new type. */
    fun setOrderType(type: OrderEntryTypeTO): Boolean {
        if (type.type == orderType.type) {
            if (currentEntry == null) resolveEntry()
            return false
        }
        orderType = type
        resolveEntry()
        reload()
        return true
    }

    /** The entry for the type, taking over what the entry before it held. */
    private fun resolveEntry() {
        if (orderType.type == com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum.UNDEFINED) return
        val before = currentEntry ?: EmptyOrderEntry
        entryProvider.setTemplate(this)
        currentEntry = entryProvider.resolveEntry(this, orderType, before)
    }

    /**
     * An order can be sent once it has a type, an instrument and a quantity above zero; a position's
     * modification (its protections) takes no quantity.
     */
    fun isValid(): Boolean =
        orderType.type != com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum.UNDEFINED &&
            editor.instrument.symbol.isNotEmpty() &&
            (Decimal.signum(quantity.getValue(false)) > 0 || orderType.type == com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum.MODIFY) &&
            (currentEntry as? BaseOrderEntry)?.isValid() != false

    /** Sends the order as entered to the editor feed, so the server validates it again. */
    fun reload() {
        feed?.setRequest(createRequest())
    }

    /** The order as entered, in the server's editor context. */
    fun createRequest(): OrderEditorRequest = OrderEditorRequest().apply {
        context = editor.context
        // With a stop loss or take profit on, the entry sends the order with them.
        val entry = currentEntry as? ProtectedOrderEntry
        if (entry != null && (entry.isStopAttachEnabled || entry.isLimitAttachEnabled)) {
            template = entry.createTemplate(false).also { (it as? ProtectedOrderTemplateTO)?.main?.let { main -> expire(main) } }
            return@apply
        }
        val enteredPrice = price.getValue()
        template = (if (enteredPrice != 0L) PricedOrderTemplateTO().apply { price = enteredPrice } else OrderTemplateTO()).apply {
            entryType = orderType
            this@OrderContext.side?.let { side = it }
            quantity = this@OrderContext.quantity.getValue(false)
            expire(this)
        }
    }

    /** A chosen expiration goes with the main order; GTC, the server's default, is not sent (a position's editor sends as before). */
    private fun expire(template: OrderTemplateTO) {
        if (order.getExpiration() == OrderExpirationEnum.GTC) return
        template.expiration = order.getExpiration()
        template.expireTime = order.getExpirationTime()
    }

    fun getModel(): Model = Model()

    /** What analytics reports of the order. */
    inner class Model {
        fun getOrder(): Model = this

        fun getTradeParams(): Model = this

        fun getInstrument(): Model = this

        fun getSymbolInfo(): InstrumentTO = editor.instrument

        fun build(): Map<String, Any?> = mapOf(
            "instrument" to editor.instrument.symbol,
            "type" to orderType.type.toString(),
            "quantity" to Decimal.format(quantity.getValue(false)),
            "price" to Decimal.format(price.getValue()),
        )
    }

    /** A decimal the user types: the text as entered and its value once read. */
    class DecimalInput {
        private var text: String = ""
        private var value: Long = 0

        fun setText(text: String) {
            this.text = text
            update()
        }

        /** Reads the entered text again; text that is no number counts as zero. */
        fun update() {
            value = text.trim().toDoubleOrNull()?.let(Decimal::encode) ?: 0
        }

        fun getValue(): Long = value

        fun getText(): String = text

        /** With [absolute], the sign is dropped. */
        fun getValue(absolute: Boolean): Long = if (absolute) Decimal.absEncoded(value) else value
    }
}
