/*
 * Reacts to keyboard visibility. Opening the keyboard asks the requester to scroll its target into
 * view, and closing it clears focus from the current input. Any other keyboard state does nothing.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.view

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.focus.FocusManager

import com.fenvetro.aurora.mobile.android.presentation.views.utils.Keyboard
import com.fenvetro.aurora.mobile.android.presentation.views.utils.keyboardAsState

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun ScrollOnKeyboardStateEffect(
    bringMetricsIntoViewRequester: BringIntoViewRequester,
    focusManager: FocusManager,
) {
    val keyboard by keyboardAsState()
    // Restarts on each keyboard state change, so each transition triggers at most one action.
    LaunchedEffect(keyboard) {
        when (keyboard) {
            Keyboard.Opened -> {
                bringMetricsIntoViewRequester.bringIntoView() // Keyboard shown
            }
            Keyboard.Closed -> {
                focusManager.clearFocus() // Keyboard hidden
            }
            else -> Unit
        }
    }
}
