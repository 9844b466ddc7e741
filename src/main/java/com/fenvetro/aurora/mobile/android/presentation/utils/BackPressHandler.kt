package com.fenvetro.aurora.mobile.android.presentation.utils

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState

/**
 * Registers a back press callback on [dispatcher] while in composition and runs the latest
 * [onBackPressed] in a coroutine scoped to the composition.
 */
@Composable
fun BackPressHandler(
    dispatcher: OnBackPressedDispatcher? =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher,
    onBackPressed: suspend () -> Unit,
) {
    // Lets the once-built callback call the newest lambda without re-registering.
    val state = rememberUpdatedState(newValue = onBackPressed)
    val coroutineScope = rememberCoroutineScope()
    // Remembered so that dispose removes the same instance that was added.
    val backCallback = remember { BackCallback(coroutineScope, state) }

    // A new dispatcher disposes the old registration first; a null one registers nothing.
    DisposableEffect(key1 = dispatcher) {
        dispatcher?.addCallback(backCallback)
        CallbackRemover(backCallback)
    }
}
