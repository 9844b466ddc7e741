/*
 * Unregisters the back callback from its dispatcher when the Compose effect is disposed.
 */
package com.fenvetro.aurora.mobile.android.presentation.utils

import androidx.compose.runtime.DisposableEffectResult

internal class CallbackRemover(private val callback: BackCallback) : DisposableEffectResult {
    override fun dispose() {
        callback.remove()
    }
}
