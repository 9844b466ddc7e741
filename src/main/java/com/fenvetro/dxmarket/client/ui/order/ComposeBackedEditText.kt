/*
 * An EditText facade whose text, selection and text watchers are read from and written to the
 * Compose field value of an AuroraTextInputView. This lets code written for views drive a Compose
 * text field. The platform EditText's own text buffer is bypassed, and only the enabled state also
 * reaches the real view.
 */
package com.fenvetro.dxmarket.client.ui.order

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.text.TextRange

// An object expression keeps the view reference set before the TextView constructor calls setText
@SuppressLint("AppCompatCustomView")
fun composeBackedEditText(
    context: Context,
    view: AuroraTextInputView
): EditText = object : EditText(context) {

    override fun setText(sequence: CharSequence?, type: TextView.BufferType?) {
        // Null becomes an empty string. Only the text is replaced, so the current selection is
        // copied over unchanged.
        val value = sequence?.toString().orEmpty()
        AuroraTextInputView.setFieldValue(view, AuroraTextInputView.fieldValue(view).copy(text = value))
    }

    override fun getText(): Editable {
        // A new Editable is built on each call, so edits made to the returned object do not reach
        // the field value.
        return Editable.Factory.getInstance().newEditable(AuroraTextInputView.fieldValue(view).text)
    }

    // Left empty, so an input type set through the EditText API has no effect.
    override fun setInputType(type: Int) {}

    override fun addTextChangedListener(watcher: TextWatcher?) {
        // Watchers are added to the view's own list instead of the platform buffer. A null watcher
        // is ignored.
        watcher?.let { AuroraTextInputView.textWatchers(view).add(it) }
    }

    override fun removeTextChangedListener(watcher: TextWatcher?) {
        watcher?.let { AuroraTextInputView.textWatchers(view).remove(it) }
    }

    override fun getSelectionStart(): Int =
        AuroraTextInputView.fieldValue(view).selection.start

    override fun getSelectionEnd(): Int =
        AuroraTextInputView.fieldValue(view).selection.end

    // A caret is a collapsed range: for example, index 3 becomes TextRange(3, 3).
    override fun setSelection(index: Int) = setSelection(index, index)

    override fun setSelection(start: Int, end: Int) {
        AuroraTextInputView.setFieldValue(
            view,
            AuroraTextInputView.fieldValue(view).copy(selection = TextRange(start, end))
        )
    }

    override fun setEnabled(enabled: Boolean) {
        // The super call keeps isEnabled on this view in step with the state passed on to the
        // Compose side.
        super.setEnabled(enabled)
        AuroraTextInputView.onEnabledChanged(view, enabled)
    }
}
