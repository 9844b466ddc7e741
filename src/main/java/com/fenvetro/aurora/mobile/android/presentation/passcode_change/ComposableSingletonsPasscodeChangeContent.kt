package com.fenvetro.aurora.mobile.android.presentation.passcode_change

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.views.FullscreenProgress

/** Full-screen progress indicator content. */
internal val fullscreenProgressContent: @Composable () -> Unit = { FullscreenProgress() }
