package app.core

import android.content.Context
import android.view.View
import android.widget.TextView
import com.fenvetro.dxmarket.client.ui.order.HintBarView
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

// The presenter side of the order form: a presenter is one holder made of holders (the form panel,
// the quantity, the side and the account's metrics), made by a factory for the account's kind.

/** An order whose side is chosen by a two-way choice: checked is the first choice. */
interface OrderModel : OrderEditorViewHolder.Order {
    fun isChecked(): Boolean

    fun setChecked(checked: Boolean)
}

/** The order of a cash account. */
interface CashOrderModel : OrderModel

/** Where the form of an instrument's order tells which field has the focus and shows its message. */
interface InstrumentModel : OrderFieldListener

/** A holder of one item of the order: it shows the entry the context edits and reports a choice. */
abstract class ItemView(
    context: Context,
    view: View,
    listener: OrderEditorListener,
    private val itemViewListener: ItemViewListener,
    dataHolder: OrderEditorDataHolder,
) : OrderEditorViewHolder(context, view, listener, dataHolder) {

    fun interface ItemViewListener {
        fun onChoiceSelected(value: Boolean)
    }

    /** The entry the context edits, or null before a type was chosen. */
    fun getItem(): BaseOrderEntry? = getModel() as? BaseOrderEntry

    fun onChoiceSelected(value: Boolean) = itemViewListener.onChoiceSelected(value)

    abstract fun bindItem(entry: BaseOrderEntry)

    override fun onOrderChanged(orderContext: OrderContext?) {
        super.onOrderChanged(orderContext)
        getItem()?.let { bindItem(it) }
    }
}

/** A holder made of holders: what the editor's feed gives reaches each of them, in the order added. */
open class BasePresenter(
    context: Context,
    view: View,
    listener: OrderEditorListener,
    dataHolder: OrderEditorDataHolder,
) : OrderEditorViewHolder(context, view, listener, dataHolder) {
    private val holders = mutableListOf<OrderEditorViewHolder>()

    fun addHolder(holder: OrderEditorViewHolder) {
        holders += holder
    }

    fun addHolders(vararg holders: OrderEditorViewHolder) = holders.forEach { addHolder(it) }

    fun addHolderList(holders: List<OrderEditorViewHolder>) = holders.forEach { addHolder(it) }

    fun addSubPresenter(holder: OrderEditorViewHolder) = addHolder(holder)

    override fun toResponse(result: Any?): Any? = result

    override fun bind(result: Any?) = holders.forEach { it.handleData(result) }

    /** The order was changed here: its holders show it again, and the editor's feed is asked about it. */
    @Suppress("UNUSED_PARAMETER")
    fun applyModel(model: OrderModel?) {
        holders.forEach { it.onOrderChanged(getSession()) }
        getSession().reload()
    }
}

/** Makes the presenter of an order form and names its layout. */
abstract class PresenterFactory {
    abstract fun createPresenter(
        context: Context,
        view: View,
        orderEditorListener: OrderEditorListener,
        orderEditorDataHolder: OrderEditorDataHolder,
        accountModelDataHolder: AccountModelDataHolder,
        instrumentModel: InstrumentModel,
    ): OrderEditorViewHolder

    abstract fun getLayoutId(): Int
}

/** The hint bar under the form: it shows the message of the field that has the focus. */
class HintBarViewHolder(private val hintBar: HintBarView) : InstrumentModel, InputHintController {
    private val messages = HashMap<View, String?>()
    private var focusedView: View? = null

    override fun onFocusedViewChanged(view: View?) {
        focusedView = view
        hintBar.text = view?.let { messages[it] }
    }

    override fun showFieldMessage(view: TextView, message: String?) {
        messages[view] = message
        if (view === focusedView) hintBar.text = message
    }

    override fun setFocusedView(view: View?) = onFocusedViewChanged(view)

    override fun showTooltip(view: TextView, message: String?) = showFieldMessage(view, message)
}

/** The quantity metrics of a margin account's order (the presenter's place for them). */
class MarginQuantityViewHolder(
    context: Context,
    view: View,
    listener: OrderEditorListener,
    dataHolder: OrderEditorDataHolder,
    val accountHolder: AccountModelDataHolder,
) : OrderEditorViewHolder(context, view, listener, dataHolder)

/** The form's last row. */
class OrderFooterViewHolder(
    context: Context,
    view: View,
    listener: OrderEditorListener,
    dataHolder: OrderEditorDataHolder,
) : OrderEditorViewHolder(context, view, listener, dataHolder)

object Collections2 {
    @JvmStatic
    fun <T> listOf(items: Array<T>): List<T> = items.toList()
}
