package com.fenvetro.aurora.mobile.android.presentation.biometric_setup

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.views.FullscreenProgress

/**
 * The app-wide prompt is on top while the setup runs; underneath, a progress.
 */
@Composable
fun BiometricSetupContent() = FullscreenProgress()
