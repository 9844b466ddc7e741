package app.core

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.widget.TextView
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitAttachOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO
import com.fenvetro.pipestone.common.api.Decimal
import java.util.concurrent.CopyOnWriteArrayList

// The order form's model beside the order entries (OrderEntries.kt): the stop loss and take profit
// attached to an order, the validation its fields show, and what the form's view holders read and
// are told through the order context.

/** The current quote an entry's prices start from. */
fun interface PriceSource {
    fun getPrice(): Long
}

/** A field's check: whether it failed, the text under the field and the message the form shows. */
class FieldValidation(private val errorText: String?, private val message: String?) {
    fun hasError(): Boolean = errorText != null

    fun getErrorText(): String? = errorText

    fun getMessage(): String? = message

    fun getTooltip(): String? = message

    companion object {
        @JvmField
        val NONE = FieldValidation(null, null)
    }
}

/** An order attached to another (stop loss, take profit): a price, or an offset from the order's price. */
interface AttachOrderEntry {
    fun getOffset(): Long

    /** [PRICE_INPUT] when the price was typed last, else the offset was. */
    fun getInputMode(): Int

    fun getPriceValidation(): FieldValidation

    fun getOffsetValidation(): FieldValidation

    fun getPriceError(): FieldValidation

    fun setPriceFromInput(price: Long)

    fun setOffsetFromInput(offset: Long)

    companion object {
        const val OFFSET_INPUT = 1
        const val PRICE_INPUT = 2
    }
}

/**
 * A priced order attached to its order: its price stays within the range the server's params give,
 * and follows the order's price by its offset when the offset was typed.
 */
open class PricedOrder(orderContext: OrderContext, type: EntryType) :
    BaseOrderEntry(orderContext, OrderEntryTypeTO().apply { setType(type.getType()) }), AttachOrderEntry {
    private var basePrice: Long = 0
    private var offset: Long = 0
    private var inputMode = AttachOrderEntry.PRICE_INPUT
    private var symbolName = ""
    private var readOnly = false
    private var hasParams = false

    open fun isStopAvailable(): Boolean = true

    fun notifyFieldChanged(field: Int) {
        getOrderContext().getNotifier().onFieldUpdated(this)
    }

    fun onPriceChanged() {
        if (inputMode == AttachOrderEntry.PRICE_INPUT) offset = difference(price, basePrice)
        getOrderContext().getNotifier().onModelStatusChanged(this)
    }

    override fun applyValidation(params: OrderValidationParamsTO) {
        super.applyValidation(params)
        hasParams = true
    }

    override fun createTemplate(): PricedOrderTemplateTO = PricedOrderTemplateTO()

    open fun formatStopTitle(title: Boolean, stringProvider: StringProvider): String = stringProvider.stopTitle(title)

    open fun formatStopLabel(stringProvider: StringProvider): String = stringProvider.stopLabel()

    /** The attached order as sent: its own type and price. */
    override fun fillTemplate(generalUpdates: Boolean): OrderTemplateTO =
        (super.fillTemplate(generalUpdates) as PricedOrderTemplateTO).apply { price = this@PricedOrder.price }

    override fun copyFrom(state: OrderState) {
        super.copyFrom(state)
        if (state is PricedOrder) {
            basePrice = state.basePrice
            offset = state.offset
            inputMode = state.inputMode
        }
    }

    fun setBasePrice(price: Long) {
        basePrice = price
    }

    fun setSymbol(symbol: String) {
        symbolName = symbol
    }

    fun setReadOnly(readOnly: Boolean) {
        this.readOnly = readOnly
    }

    override fun isAvailable(): Boolean = !readOnly

    /** Its price follows the order's price by the offset when the offset was typed last. */
    override fun recalculate() {
        if (inputMode == AttachOrderEntry.OFFSET_INPUT) price = Decimal.encode(Decimal.toDouble(basePrice) + Decimal.toDouble(offset))
        else offset = difference(price, basePrice)
    }

    override fun getOffset(): Long = offset

    override fun getInputMode(): Int = inputMode

    override fun setPriceFromInput(price: Long) {
        inputMode = AttachOrderEntry.PRICE_INPUT
        this.price = price
        offset = difference(price, basePrice)
    }

    override fun setOffsetFromInput(offset: Long) {
        inputMode = AttachOrderEntry.OFFSET_INPUT
        this.offset = offset
        recalculate()
    }

    /** No price, or one out of the server's range for it. */
    override fun getPriceValidation(): FieldValidation = when {
        price == 0L -> FieldValidation("", null)
        hasParams && (Decimal.compare(price, minPrice) < 0 || Decimal.compare(price, maxPrice) > 0) -> {
            val range = Decimal.format(minPrice) + " – " + Decimal.format(maxPrice)
            FieldValidation(range, range)
        }
        else -> FieldValidation.NONE
    }

    override fun getOffsetValidation(): FieldValidation = FieldValidation.NONE

    override fun getPriceError(): FieldValidation = getPriceValidation()

    fun isInputValid(): Boolean = !getPriceValidation().hasError()

    private fun difference(a: Long, b: Long): Long =
        if (b == 0L) 0L else Decimal.encode(Decimal.toDouble(a) - Decimal.toDouble(b))
}

/** The take profit of an order: a limit order attached to it. */
class LimitAttachOrder(orderContext: OrderContext) : PricedOrder(orderContext, EntryType.of(OrderEntryTypeEnum.LIMIT)) {
    fun setLimitPriceValue(value: Long) {
        price = value
        onPriceChanged()
    }

    override fun createTemplate(): PricedOrderTemplateTO = LimitAttachOrderTemplateTO()
}

/** The quantity field's model: its text, its step and its check. */
interface EditorFieldModel {
    fun getText(): String

    fun isEditable(): Boolean

    fun getValidation(): FieldValidation

    fun getQuantityStep(): Double

    /** Takes [text] when it is a quantity; false leaves the model as it was. */
    fun trySetText(text: String): Boolean
}

/** The editor's state that a holder shows: the order of the context. */
class OrderEditorState(private val context: OrderContext) {
    fun getOrder(): OrderEditorState = this

    fun getParameters(): OrderEditorState = this

    fun getEntryType(): OrderEntryTypeEnum = context.getOrderType().type
}

/** Where the form tells which field has the focus and shows a field's message. */
interface OrderFieldListener {
    fun onFocusedViewChanged(view: android.view.View?)

    fun showFieldMessage(view: TextView, message: String?)
}

/** The quantity field's listener: the focused field and its tooltip. */
interface InputHintController {
    fun setFocusedView(view: android.view.View?)

    fun showTooltip(view: TextView, message: String?)
}

/** A form field: its key, the view its value is typed in and the view under it. */
open class InputField(val key: String, private val valueView: TextView, private val infoView: TextView) {
    fun getValueView(): TextView = valueView

    fun getInfoView(): TextView = infoView
}

class ModelField(key: String, valueView: TextView, infoView: TextView) : InputField(key, valueView, infoView)

/** Hands what is typed in a field on to the model; [bindInput] sets the text with the watcher off. */
abstract class FieldTextWatcher(val field: InputField) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        onText(s?.toString()?.trim().orEmpty())
    }

    abstract fun onText(text: String)
}

/** A watcher of an attached order's field: the attach is looked up on every change. */
abstract class AttachTextWatcher(field: ModelField) : FieldTextWatcher(field) {
    abstract fun getAttachOrder(): AttachOrderEntry

    override fun onText(text: String) {
        val attach = getAttachOrder()
        apply(attach, text.toDoubleOrNull()?.let(Decimal::encode) ?: 0L)
        (attach as? BaseOrderEntry)?.getOrderContext()?.requestUpdate()
    }

    abstract fun apply(attach: AttachOrderEntry, value: Long)
}

abstract class PriceTextWatcher(field: ModelField) : AttachTextWatcher(field) {
    override fun apply(attach: AttachOrderEntry, value: Long) = attach.setPriceFromInput(value)
}

abstract class OffsetTextWatcher(field: ModelField) : AttachTextWatcher(field) {
    override fun apply(attach: AttachOrderEntry, value: Long) = attach.setOffsetFromInput(value)
}

/** A watcher of a field bound to an item: shows the item's text and writes what is typed to it. */
abstract class BoundTextWatcher(field: InputField) : FieldTextWatcher(field) {
    abstract fun getItem(): Any?

    abstract fun readValue(item: Any?): String

    abstract fun writeValue(item: Any?, text: String): Boolean

    override fun onText(text: String) {
        getItem()?.let { writeValue(it, text) }
    }
}

/** What a timer refreshes. */
fun interface RefreshTarget {
    fun refresh()
}

/**
 * Tells the form's holders of the order context what changed in its entries. The holders of the
 * editor shown last are told; an editor's holders replace those of the editor before.
 */
class OrderNotifier {
    private val holders = CopyOnWriteArrayList<OrderEditorViewHolder>()

    fun setHolders(holders: List<OrderEditorViewHolder>) {
        this.holders.clear()
        this.holders.addAll(holders)
    }

    fun onStopAttachChanged(entry: ProtectedOrderEntry) = holders.forEach { it.updateStopLossState(entry) }

    fun onLimitAttachChanged(entry: ProtectedOrderEntry) = holders.forEach { it.updateTakeProfitState(entry) }

    fun onFieldUpdated(entry: PricedOrder) = holders.forEach { it.onFieldUpdated(entry) }

    fun onModelStatusChanged(entry: BaseOrderEntry) = holders.forEach { it.onModelStatusChanged(entry) }

    fun onOrderChanged(entry: StopAttachOrder) = holders.forEach { it.onStopAttachChanged(entry) }

    /** An order of the context was updated: the holders show their order's metrics again. */
    fun onOrderUpdated(order: Any) = holders.forEach { holder -> holder.getModel()?.let { holder.updateSummary(it); holder.updatePips(it) } }

    fun refresh(target: RefreshTarget) = target.refresh()
}

/** How the order form labels its fields. */
class DisplaySettings(private val alternateLabels: Boolean) {
    fun useAlternateLabels(): Boolean = alternateLabels
}

/** The order an editor's holders name in what they report: its instrument and position. */
class EditorOrderData(private val context: OrderContext) {
    fun getOrderEntry(): EditorOrderData = this

    fun getInstrument(): EditorOrderData = this

    fun getData(): EditorOrderData = this

    fun getSymbol(): Named = Named(context.getInstrument().symbol)

    fun getPosition(): Named = Named(context.getPositionCode())

    /** The quantity is entered in the instrument's lots; a currency pair's are of its base currency. */
    fun getQuantitySettings(): QuantitySettings = QuantitySettings(context.getInstrument().symbol.takeIf { it.length == 6 && context.getInstrument().type == "FOREX" }?.substring(0, 3).orEmpty())

    class Named(private val value: String) {
        fun getName(): String = value

        fun getCode(): String = value
    }

    class QuantitySettings(private val unitLabel: String) {
        fun getUnitLabel(): String = unitLabel
    }
}

/** The account an order is entered in, as the form reads it: its cash type from the flow's account. */
class EditorAccountHolder(private val accounts: AccountModelDataHolder?) {
    fun getAccount(): EditorAccountHolder = this

    fun getDetails(): EditorAccountHolder = this

    fun getCashType(): CashType = accounts?.cashType ?: CashType.UNKNOWN
}

fun List<AccountTO>.findAccount(id: Int): AccountTO? = firstOrNull { it.key.id == id }

fun AccountModelDataHolder.AccountModel.findAccountById(id: Int): AccountTO? = account.firstOrNull { it.key.id == id }

fun MarketOrderType.accountKey(): AccountKeyTO = getAccountKey()

/** A text of pips and plain parts for a [PipsTextView]. */
class PipsSpannable private constructor(val pips: PipsText?, val text: CharSequence) {
    class SpannableBuilder {
        private var pips: PipsText? = null
        private val text = SpannableStringBuilder()

        fun appendPips(pips: PipsText) = apply {
            this.pips = pips
            text.append(pips.value)
        }

        fun appendText(value: String) = apply { text.append(value) }

        fun build() = PipsSpannable(pips, text)
    }
}

object PipsSpannableBinder {
    @JvmStatic
    fun setTo(view: PipsTextView, spannable: PipsSpannable) {
        view.text = spannable.text
    }
}

// Analytics of the order form's protection fields.
class QuantityChangedEvent(val symbol: String)
class OrderStopLossFocusLostEvent(val symbol: String)
class OrderStopLossOffsetFocusLostEvent(val symbol: String)
class OrderTakeProfitFocusLostEvent(val symbol: String)
class OrderTakeProfitOffsetFocusLostEvent(val symbol: String)
class PositionStopLossFocusLostEvent(val symbol: String, val positionCode: String)
class PositionStopLossOffsetFocusLostEvent(val symbol: String, val positionCode: String)
class PositionTakeProfitFocusLostEvent(val symbol: String, val positionCode: String)
class PositionTakeProfitOffsetFocusLostEvent(val symbol: String, val positionCode: String)
class OrderStopLossToggledEvent(val symbol: String, val enabled: Boolean)
class OrderTakeProfitToggledEvent(val symbol: String, val enabled: Boolean)
class PositionStopLossToggledEvent(val symbol: String, val positionCode: String, val enabled: Boolean)
class PositionTakeProfitToggledEvent(val symbol: String, val positionCode: String, val enabled: Boolean)

/** The order context's quantity as the quantity field shows and sets it. */
class QuantityFieldModel(private val context: OrderContext) : EditorFieldModel {
    override fun getText(): String = context.quantity.getText()

    override fun isEditable(): Boolean = true

    override fun getValidation(): FieldValidation =
        if (getText().isBlank() || getText().trim().toDoubleOrNull() != null) FieldValidation.NONE else FieldValidation("", null)

    /** The step the server's params give the quantity, else a whole number. */
    override fun getQuantityStep(): Double =
        (context.orderValidationDetails.validationParams as? com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO)
            ?.quantityStep?.takeIf { it != 0L }?.let(Decimal::toDouble) ?: 1.0

    override fun trySetText(text: String): Boolean {
        if (text.isNotBlank() && text.trim().toDoubleOrNull() == null) return false
        context.quantity.setText(text)
        context.requestUpdate()
        return true
    }
}
