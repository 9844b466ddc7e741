/*
 * Turns each back press into a coroutine running whatever suspend handler the Compose state holds.
 */
package com.fenvetro.aurora.mobile.android.presentation.utils

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BackCallback(
    private val coroutineScope: CoroutineScope,
    private val state: State<suspend () -> Unit>
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        coroutineScope.launch {
            // Read at press time, so later state updates apply.
            state.value.invoke()
        }
    }
}
