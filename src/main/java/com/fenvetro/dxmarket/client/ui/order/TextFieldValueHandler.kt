/*
 * Forwards each value the Compose text field emits, unchanged, into the view's field value, as a
 * plain function object.
 */
package com.fenvetro.dxmarket.client.ui.order

import androidx.compose.ui.text.input.TextFieldValue

internal class TextFieldValueHandler(private val view: AuroraTextInputView) : (TextFieldValue) -> Unit {
    override fun invoke(rawValue: TextFieldValue) = AuroraTextInputView.setFieldValue(view, rawValue)
}
