/*
 * Holds composable lambdas for the splash and loading screens. splashDataLambda ignores its
 * SplashViewModel.Data argument and shows the same SplashScreen as splashLambda.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.splash.SplashScreen
import com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.FullscreenProgress

val splashLambda: @Composable () -> Unit = { SplashScreen() }
val splashDataLambda: @Composable (SplashViewModel.Data) -> Unit = { SplashScreen() }
val progressLambda: @Composable () -> Unit = { FullscreenProgress() }
