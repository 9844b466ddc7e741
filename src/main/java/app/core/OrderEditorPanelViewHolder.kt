/*
 * Shows the order editor's main panel and keeps it in step with the order context.
 * OrderEditorPanelViewHolder copies each editor model from the feed into the context. It shows the
 * symbol and the bid and ask, and it rebuilds or rechecks the order-type radio buttons. It hides
 * the price input for types the layout provider does not price. Typed quantity and price go into
 * the context's inputs, and the context then reloads. OrderEditorActionsViewHolder shows a server
 * ErrorTO or an incomplete-order note on its message line, and it tracks the focused field for the
 * field messages.
 */
package app.core

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorViewController
import com.fenvetro.dxmarket.client.ui.order.editor.event.ChangeOrderTypeEvent
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.pipestone.common.api.Decimal

/** Which order types take a price. */
class OrderEditorLayoutProvider(private val pricedTypes: Set<OrderEntryTypeEnum>) {
    /**
     * Compares by the enum only; with DEFAULT, LIMIT or STOP_ALT gives true, and any type not in
     * the set gives false.
     */
    fun showsPrice(type: OrderEntryTypeTO): Boolean = type.type in pricedTypes

    companion object {
        @JvmField
        val DEFAULT = OrderEditorLayoutProvider(
            setOf(OrderEntryTypeEnum.LIMIT, OrderEntryTypeEnum.LIMIT_ALT, OrderEntryTypeEnum.STOP, OrderEntryTypeEnum.STOP_ALT)
        )
    }
}

/**
 * The editor's main panel: the instrument and its quote from the server's model, a choice of
 * the order types the server allows, and the quantity and price the user types. Each change is
 * sent to the server through the order context, whose validation comes back on the feed.
 */
class OrderEditorPanelViewHolder(
    context: Context?,
    parent: View,
    listener: OrderEditorListener?,
    private val layoutProvider: OrderEditorLayoutProvider,
    private val dataHolder: OrderEditorDataHolder,
    private val accountHolder: AccountModelDataHolder,
    private val actionsHolder: OrderEditorActionsViewHolder,
) : BaseViewHolder<OrderEditorResponse>(context, parent, listener) {
    private val instrumentText: TextView = parent.findViewById(ViewIds.instrumentText)!!
    private val quoteText: TextView = parent.findViewById(R.id.quoteText)!!
    private val orderTypes: RadioGroup = parent.findViewById(R.id.orderTypes)!!
    private val quantityInput: EditText = parent.findViewById(R.id.quantityInput)!!
    private val priceInput: EditText = parent.findViewById(R.id.priceInput)!!
    private var shownTypes: List<OrderEntryTypeTO> = emptyList()

    init {
        // An edited order's fields start from the order.
        quantityInput.setText(dataHolder.getOrderContext().quantity.getText())
        priceInput.setText(dataHolder.getOrderContext().price.getText())
        // The watchers are added after the initial setText calls, so filling the fields does not
        // write back to the context or trigger a reload.
        quantityInput.addTextChangedListener(sendOnChange(dataHolder.getOrderContext().quantity))
        priceInput.addTextChangedListener(sendOnChange(dataHolder.getOrderContext().price))
    }

    override fun toResponse(result: Any?): OrderEditorResponse? = result as? OrderEditorResponse

    override fun bind(result: OrderEditorResponse?) {
        // A result with no editor leaves the panel as it was.
        val editor = result?.orderEditor ?: return
        // This runs first, so the getOrderEntryType call below reads the context after this model.
        dataHolder.getOrderContext().update(editor)
        instrumentText.text = editor.instrument.symbol
        quoteText.text = "${Decimal.format(editor.quote.bid)} / ${Decimal.format(editor.quote.ask)}"
        showTypes(editor.entryTypes)
        val type = dataHolder.getOrderEntryType()
        priceInput.visibility = if (layoutProvider.showsPrice(type)) View.VISIBLE else View.GONE
    }

    private fun showTypes(types: List<OrderEntryTypeTO>) {
        val selected = dataHolder.getOrderEntryType().type
        // Lists are compared by enum kind, so a new response offering the same kinds, such as
        // [LIMIT, STOP], keeps the existing buttons and only rechecks them.
        if (types.map { it.type } != shownTypes.map { it.type }) {
            shownTypes = types.toList()
            orderTypes.removeAllViews()
            shownTypes.forEachIndexed { index, type ->
                orderTypes.addView(RadioButton(context).apply {
                    id = View.generateViewId()
                    // The tag holds the index into shownTypes, which the checked listener uses to
                    // find the chosen type.
                    tag = index
                    text = type.type.toString()
                })
            }
        }
        // The listener is off while the checks follow the model, so those changes post no
        // ChangeOrderTypeEvent.
        orderTypes.setOnCheckedChangeListener(null)
        for (i in 0 until orderTypes.childCount) {
            val button = orderTypes.getChildAt(i) as RadioButton
            button.isChecked = shownTypes[button.tag as Int].type == selected
        }
        orderTypes.setOnCheckedChangeListener { group, checkedId ->
            val index = group.findViewById<View>(checkedId)?.tag as? Int ?: return@setOnCheckedChangeListener
            dispatcher.post(ChangeOrderTypeEvent(this, shownTypes[index]))
        }
    }

    private fun sendOnChange(input: OrderContext.DecimalInput) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Each edit is stored as text (null becomes empty), and then the context reloads so that
        // it asks the server about the changed order.
        override fun afterTextChanged(s: Editable?) {
            input.setText(s?.toString() ?: "")
            dataHolder.getOrderContext().reload()
        }
    }
}

/**
 * The editor's message line: the server's validation of the order as entered, or a note that the
 * order is not complete when it was confirmed so.
 */
class OrderEditorActionsViewHolder(
    context: Context?,
    view: View,
    listener: OrderEditorListener?,
    private val dataHolder: OrderEditorDataHolder,
) : BaseViewHolder<Any>(context, view, listener), OrderFieldListener {
    private val validationText: TextView = view.findViewById(R.id.validationText)!!

    /** The form's field that has the focus, if any. */
    var focusedView: View? = null
        private set

    override fun onFocusedViewChanged(view: View?) {
        focusedView = view
    }

    /** The message of the field that has the focus shows on the message line. */
    override fun showFieldMessage(view: TextView, message: String?) {
        // A message from any other field, or an empty one, leaves the line unchanged.
        if (view === focusedView && !message.isNullOrEmpty()) validationText.text = message
    }

    /**
     * Only an ErrorTO or the validation-failed signal is kept; every other result becomes null.
     */
    override fun toResponse(result: Any?): Any? = when {
        result is com.fenvetro.pipestone.api.util.ErrorTO -> result
        result === OrderEditorViewController.VALIDATION_FAILED_SIGNAL -> result
        else -> null
    }

    override fun bind(result: Any?) {
        // The signal shows the incomplete-order string; an ErrorTO with no message, or a missing
        // context, clears the line.
        validationText.text = when (result) {
            is com.fenvetro.pipestone.api.util.ErrorTO -> result.message ?: ""
            else -> context?.getString(R.string.orderEditorIncomplete) ?: ""
        }
    }
}
