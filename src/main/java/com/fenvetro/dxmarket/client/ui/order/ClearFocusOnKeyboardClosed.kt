/*
 * Drops Compose focus once the keyboard state reads Closed, so no field stays focused after the
 * keyboard hides. In any other keyboard state, focus is left alone.
 */
package com.fenvetro.dxmarket.client.ui.order

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.fenvetro.aurora.mobile.android.presentation.views.utils.Keyboard

internal suspend fun clearFocusOnKeyboardClosed(
    focusManager: FocusManager,
    keyboardState: State<Keyboard>
) {
    if (AuroraTextInputView.keyboardOf(keyboardState) == Keyboard.Closed) {
        focusManager.clearFocus()
    }
}
