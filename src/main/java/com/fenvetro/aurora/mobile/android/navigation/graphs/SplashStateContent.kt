/*
 * Renders the splash screen by crossfading between loading, error and data content according to
 * the view-model state.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

@Composable
fun SplashStateContent(
    state: ScreenViewModel.State<SplashViewModel.Data>,
    model: SplashViewModel
) {
    // Only the error slot is built here, so its retry can send Retry to the model; loading and
    // data reuse shared lambdas.
    StateCrossfade(
        state = state,
        loading = splashLambda,
        error = { err ->
            AuroraContentError(err) { model.onAction(SplashViewModel.Input.Retry) }
        },
        data = splashDataLambda
    )
}
