package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

internal class WebViewLoginRenderer(private val model: WebLoginViewModel) {
    @Composable
    fun renderState(state: ScreenViewModel.State) {
        // Loading draws nothing. Content and fallback states both show a splash built from the
        // same model.
        StateCrossfade(
            targetState = state,
            loading = {},
            contentFor = { WebViewLoginSplashData(model) },
            fallback = { WebViewLoginSplash(model) },
        )
    }
}
