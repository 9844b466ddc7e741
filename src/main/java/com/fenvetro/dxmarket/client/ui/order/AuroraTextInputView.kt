/*
 * Keeps the input's text, label, error and enabled flag as Compose snapshot state, so each setter
 * here only writes a field and the composed field redraws from it. Content reads these fields into
 * AuroraTextInputField and hands value and focus changes to handler objects built on this view.
 * The companion's internal functions let code outside the class read and write that state.
 * setFieldValue is the one shown path that replaces the text, and it replays each change to the
 * registered text watchers.
 */
package com.fenvetro.dxmarket.client.ui.order

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.fenvetro.aurora.mobile.android.presentation.views.input.AuroraTextInputField
import com.fenvetro.aurora.mobile.android.presentation.views.utils.Keyboard
import com.fenvetro.aurora.mobile.android.presentation.views.utils.keyboardAsState

/**
 * An Aurora text input in a view layout. Older view code reaches it through [getValue], an
 * EditText whose text, selection, watchers and focus listener are the input's own, and through
 * [getInfo], a TextView whose text is the input's label. The input gives up focus when the
 * keyboard closes.
 */
class AuroraTextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Holds both text and selection; any replacement recomposes the field, and setFieldValue is
     * the shown writer that also informs watchers.
     */
    private var fieldValue by mutableStateOf(TextFieldValue(""))
    /**
     * Only its text reaches the field; the selection part is dropped in Content.
     */
    private var label by mutableStateOf(TextFieldValue(""))
    private var isError by mutableStateOf(false)
    /**
     * Null gives the field no supporting text, since error?.let yields null.
     */
    private var error by mutableStateOf<String?>(null)
    private var inputEnabled by mutableStateOf(true)
    /**
     * A plain list, not state: adding or removing watchers causes no recomposition.
     */
    private val textWatchers = mutableListOf<TextWatcher>()

    /**
     * Both views are built once per instance, so getValue and getInfo always hand back the same
     * objects.
     */
    private val valueView: EditText = composeBackedEditText(context, this)
    private val infoView: TextView = observedTextView(context, this)

    fun getValue(): EditText = valueView

    fun getInfo(): TextView = infoView

    /**
     * Sets only the TextView; label is changed here only through applyFieldValue.
     */
    fun setInfo(text: CharSequence?) {
        infoView.text = text
    }

    fun setErrorState(error: Boolean) {
        isError = error
    }

    fun setErrorText(text: String?) {
        this.error = text
    }

    /** Hands the input's focus changes to the focus listener set on [getValue]. */
    fun onFocusChange(focusState: FocusState) {
        // Passes the view itself and isFocused; with no listener set, nothing happens.
        valueView.onFocusChangeListener?.onFocusChange(valueView, focusState.isFocused)
    }

    @Composable
    override fun Content() {
        val focusManager = LocalFocusManager.current
        val keyboard = keyboardAsState()
        // Keyed on keyboard.value rather than the State object, so the effect restarts, cancelling
        // the previous run, each time the keyboard state changes.
        LaunchedEffect(keyboard.value) {
            clearFocusOnKeyboardClosed(focusManager, keyboard)
        }
        // Reads fieldValue, label, inputEnabled, isError and error, so any of the setters above
        // recomposes it.
        AuroraTextInputField(
            value = fieldValue,
            onValueChange = TextFieldValueHandler(this),
            label = AnnotatedString(label.text),
            modifier = Modifier.onFocusChanged(FocusChangeHandler(this)),
            enabled = inputEnabled,
            isError = isError,
            supportingText = error?.let(::AnnotatedString),
        )
    }

    companion object {
        internal fun fieldValue(view: AuroraTextInputView): TextFieldValue = view.fieldValue

        /** Stores [value]; a change of text is told to the text watchers as a whole replacement. */
        internal fun setFieldValue(view: AuroraTextInputView, value: TextFieldValue) {
            // The old text is taken before the overwrite because the watchers need it; a
            // selection-only change stores the value and calls no watcher.
            val before = view.fieldValue.text
            view.fieldValue = value
            if (before != value.text) {
                // Iterates a copy so a watcher may add or remove watchers from inside its callback
                // without breaking the loop. Example: "ab" to "abc" gives beforeTextChanged("ab",
                // 0, 2, 3), onTextChanged("abc", 0, 2, 3), then afterTextChanged on an Editable of
                // "abc".
                view.textWatchers.toList().forEach {
                    it.beforeTextChanged(before, 0, before.length, value.text.length)
                    it.onTextChanged(value.text, 0, before.length, value.text.length)
                    // Each watcher gets a fresh Editable; edits made to it do not reach
                    // fieldValue.
                    it.afterTextChanged(Editable.Factory.getInstance().newEditable(value.text))
                }
            }
        }

        /**
         * Returns the live list, so adding to it registers a watcher.
         */
        internal fun textWatchers(view: AuroraTextInputView): MutableList<TextWatcher> = view.textWatchers

        internal fun onEnabledChanged(view: AuroraTextInputView, enabled: Boolean) {
            view.inputEnabled = enabled
        }

        /** Shows [value] as the label. */
        internal fun applyFieldValue(view: AuroraTextInputView, value: TextFieldValue) {
            view.label = value
        }

        /**
         * Puts the cursor after the last character: "12.5" gives TextRange(4).
         */
        internal fun toFieldValue(view: AuroraTextInputView, text: String): TextFieldValue =
            TextFieldValue(text, TextRange(text.length))

        internal fun keyboardOf(state: State<Keyboard>): Keyboard = state.value
    }
}
