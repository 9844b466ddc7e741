/*
 * Holds the Compose-observable state of one order-entry field: its text, error text, enabled flag,
 * modified flag and focus, along with an input state and a gate. Edits pass through the input
 * state's change callback, which marks the field modified for values other than blank or "0" and
 * then forwards the value to onChanged. Focus changes set the enabled flag to match, report the
 * field to onFieldFocused on gain and clear the selection on loss. The visible text stays null
 * until the field is modified, either by such an edit or by awaitGate.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.view

import androidx.compose.runtime.mutableStateOf
import app.core.Gate
import app.core.InputState
import app.core.clearSelection
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryInputs

class CashOrderFieldState(
    private val field: OrderEntryInputs.FreezeField.OrderField,
    onChanged: (String) -> Unit,
    private val onFieldFocused: (OrderEntryInputs.FreezeField.OrderField) -> Unit
) {

    private val inputState = mutableStateOf(
        InputState(
            onValueChange = {
                if (!it.isBlank() && it != "0") {
                    markModified()
                }
                onChanged(it)
            }
        )
    )

    private val gate = Gate()

    private val isEnabled = mutableStateOf(false)

    private val errorText = mutableStateOf<String?>(null)

    private val text = mutableStateOf<String?>(null)

    fun getText(): String? = text.value

    // The text is only exposed once the field has been modified.
    fun getVisibleText(): String? = getText()?.takeIf { isModified() }

    fun getErrorText(): String? = errorText.value

    fun getInputState(): InputState = inputState.value

    fun getGate(): Gate = gate

    var focused = false
        private set

    fun isEnabled(): Boolean = isEnabled.value

    fun isModified(): Boolean = isModified.value

    private val isModified = mutableStateOf(false)

    /**
     * Marks the field modified before suspending on the gate, so its text becomes visible while
     * the caller waits.
     */
    suspend fun awaitGate() {
        markModified()
        gate.await()
    }

    fun setText(text: String?) {
        this.text.value = text
    }

    fun updateText(text: String?) {
        setText(text)
    }

    fun onFocusChanged(focused: Boolean) {
        this.focused = focused
        when (focused) {
            true -> onFieldFocused(field)
            false -> inputState.value.clearSelection()
        }
        // The enabled flag follows focus, so losing focus disables the field as well as clearing
        // its selection.
        setEnabled(focused)
    }

    fun setEnabled(enabled: Boolean) {
        isEnabled.value = enabled
    }

    fun setErrorText(errorText: String?) {
        this.errorText.value = errorText
    }

    fun setModified(modified: Boolean) {
        isModified.value = modified
    }

    fun markModified() {
        setModified(true)
    }
}
