/*
 * Holds the state of a cash order form with three numeric inputs (spend, receive and order price),
 * each backed by a CashOrderFieldState that passes edits and focus to the given callbacks. Screen
 * code binds each TextFieldValue property and focus handler to its text field. Callers push
 * computed values, texts and errors back through updateInputs, which rewrites a field's text only
 * when its number differs from what is typed. onIssueOrder suspends on the three field gates in
 * turn, rememberCashOrderContentState keeps one instance across recompositions, and
 * updateInputValue swaps the text while keeping the selection in range.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.core.InputState
import app.core.getValue
import app.core.setValue
import app.core.toInputText
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryInputs.FreezeField.OrderField
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.aurora.mobile.android.presentation.views.datetime.MaterialDialogState
import com.fenvetro.aurora.mobile.android.presentation.views.datetime.rememberMaterialDialogState

class CashOrderContentState(
    val durationPickerDialogState: MaterialDialogState,
    onOrderPriceInputChanged: (String) -> Unit,
    onSpendInputChanged: (String) -> Unit,
    onReceiveInputChanged: (String) -> Unit,
    onFieldFocused: (OrderField) -> Unit
) {
    /**
     * All three fields share one onFieldFocused callback; the OrderField tag tells the caller
     * which field it came from.
     */
    private val spendField = CashOrderFieldState(
        field = OrderField.Spend,
        onChanged = onSpendInputChanged,
        onFieldFocused = onFieldFocused
    )
    private val receiveField = CashOrderFieldState(
        field = OrderField.Receive,
        onChanged = onReceiveInputChanged,
        onFieldFocused = onFieldFocused
    )
    private val orderPriceField = CashOrderFieldState(
        field = OrderField.OrderPrice,
        onChanged = onOrderPriceInputChanged,
        onFieldFocused = onFieldFocused
    )

    var isSubmitting by mutableStateOf(false)
    var isSheetOpen by mutableStateOf(false)
    var focusedValue by mutableStateOf<OrderField?>(null)
    var isProcessing by mutableStateOf(false)

    /**
     * Reads and writes go through the spend field's InputState delegate, not a separate copy of
     * the value.
     */
    var spendInput: TextFieldValue by spendField.getInputState()
    /**
     * Built at construction, so the same handler instance is passed on every recomposition.
     */
    val spendFocusChanged = detectFocus(spendField::onFocusChanged)
    val spendFocusGate = spendField.getGate()

    var receiveInput: TextFieldValue by receiveField.getInputState()
    val receiveFocusChanged = detectFocus(receiveField::onFocusChanged)
    val receiveFocusGate = receiveField.getGate()

    var orderPriceInput: TextFieldValue by orderPriceField.getInputState()
    val orderPriceFocusChanged = detectFocus(orderPriceField::onFocusChanged)
    val orderPriceFocusGate = orderPriceField.getGate()

    fun updateInputs(
        orderPriceValue: ClientDecimal,
        spendValue: ClientDecimal,
        receiveValue: ClientDecimal,
        orderPriceText: String?,
        spendText: String?,
        receiveText: String?,
        orderPriceError: String?,
        spendError: String?,
        receiveError: String?
    ) {
        // Uses the scale of the decimal's wrapped value, or null when the value is not a
        // DecimalNumber.
        spendField.getInputState().scale = (spendValue as? DecimalNumber)?.value?.scale()
        // Trailing decimal points of the typed text are ignored in the comparison
        if (spendValue.compareTo(DecimalNumber(spendInput.text.dropLastWhile { it == '.' }.ifEmpty { "0" })) != 0) {
            // Reached only when the numbers differ: with value 12, typed "12." compares as "12"
            // and is left alone, so the user keeps the trailing dot, and an empty field counts as
            // 0.
            updateInputValue(spendField.getInputState(), spendValue, true)
        }
        // Text and error are applied after the numeric check, on every call, whether or not the
        // value was rewritten.
        spendField.updateText(spendText)
        spendField.setErrorText(spendError)

        receiveField.getInputState().scale = (receiveValue as? DecimalNumber)?.value?.scale()
        // Same rule as for spend: the text is rewritten only when its number differs from the
        // value.
        if (receiveValue.compareTo(DecimalNumber(receiveInput.text.dropLastWhile { it == '.' }.ifEmpty { "0" })) != 0) {
            updateInputValue(receiveField.getInputState(), receiveValue, true)
        }
        receiveField.updateText(receiveText)
        receiveField.setErrorText(receiveError)

        orderPriceField.getInputState().scale = (orderPriceValue as? DecimalNumber)?.value?.scale()
        if (orderPriceValue.compareTo(DecimalNumber(orderPriceInput.text.dropLastWhile { it == '.' }.ifEmpty { "0" })) != 0) {
            updateInputValue(orderPriceField.getInputState(), orderPriceValue, true)
        }
        orderPriceField.updateText(orderPriceText)
        orderPriceField.setErrorText(orderPriceError)
    }

    /**
     * Gives the field's visible text rather than the TextFieldValue bound to the input.
     */
    val spendValue get() = spendField.getVisibleText()
    val receiveValue get() = receiveField.getVisibleText()
    val orderPriceValue get() = orderPriceField.getVisibleText()
    /**
     * When several fields have an error, the first in the order spend, receive, order price supplies
     * it; focused or not (issuing the order clears the focus).
     */
    val liveError get() = listOf(spendField, receiveField, orderPriceField)
        .firstNotNullOfOrNull { it.getErrorText() }

    /**
     * The gates are awaited one after another, so this returns only after spend, receive and order
     * price have each opened.
     */
    suspend fun onIssueOrder() {
        spendField.awaitGate()
        receiveField.awaitGate()
        orderPriceField.awaitGate()
    }

    /**
     * hasFocus also counts focus held by a child, so a wrapper around the input reports true as
     * well.
     */
    fun detectFocus(onFocusChanged: (Boolean) -> Unit): (FocusState) -> Unit = {
        onFocusChanged(it.hasFocus || it.isFocused)
    }
}

/**
 * remember has no keys, so callbacks from the first composition are kept and later lambdas are
 * ignored.
 */
@Composable
fun rememberCashOrderContentState(
    durationPickerDialogState: MaterialDialogState = rememberMaterialDialogState(),
    onOrderPriceInputChanged: (String) -> Unit = {},
    onSpendInputChanged: (String) -> Unit = {},
    onReceiveInputChanged: (String) -> Unit = {},
    onFieldFocused: (OrderField) -> Unit = {}
): CashOrderContentState = remember {
    CashOrderContentState(
        durationPickerDialogState,
        onOrderPriceInputChanged,
        onSpendInputChanged,
        onReceiveInputChanged,
        onFieldFocused
    )
}

// Replaces the text, keeping the current selection within the new text length
private fun updateInputValue(input: InputState, value: ClientDecimal, external: Boolean) {
    val text = value.toInputText()
    // Clamps the old selection to the new length: a cursor at 5 with new text "1.2" (length 3)
    // ends up at 3.
    val newValue = input.currentValue?.let {
        it.copy(
            text = text,
            selection = TextRange(
                it.selection.start.coerceAtMost(text.length),
                it.selection.end.coerceAtMost(text.length)
            )
        )
    } ?: TextFieldValue(text = text, selection = TextRange(text.length))
    // When the input had no value yet, the cursor starts at the end of the text.
    input.update(newValue, external)
}
