/*
 * Adapts Compose focus-change callbacks into calls on the AuroraTextInputView, for use anywhere a
 * (FocusState) -> Unit is expected.
 */
package com.fenvetro.dxmarket.client.ui.order

import androidx.compose.ui.focus.FocusState

internal class FocusChangeHandler(private val view: AuroraTextInputView) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) = handleFocusChange(focusState)

    fun handleFocusChange(focusState: FocusState) = view.onFocusChange(focusState)
}
