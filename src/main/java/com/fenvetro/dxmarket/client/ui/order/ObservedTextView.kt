package com.fenvetro.dxmarket.client.ui.order

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

// An object expression keeps the view reference set before the TextView constructor calls setText
fun observedTextView(
    context: Context,
    view: AuroraTextInputView
): AppCompatTextView = object : AppCompatTextView(context) {

    // Runs after super, so this TextView holds the text before the field value follows. Null
    // becomes an empty string.
    override fun setText(sequence: CharSequence?, type: TextView.BufferType?) {
        super.setText(sequence, type)
        val value = sequence?.toString().orEmpty()
        AuroraTextInputView.applyFieldValue(view, AuroraTextInputView.toFieldValue(view, value))
    }
}
