/*
 * Hands the whole login content to FullscreenProgress, called with its default arguments.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.runtime.Composable

import com.fenvetro.aurora.mobile.android.presentation.views.FullscreenProgress

val LoginContentComposable: @Composable () -> Unit = {
    FullscreenProgress()
}
