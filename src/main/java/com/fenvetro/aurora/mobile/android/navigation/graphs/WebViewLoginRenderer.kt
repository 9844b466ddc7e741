package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

internal class WebViewLoginRenderer(private val model: WebLoginViewModel) {
    @Composable
    fun renderState(state: ScreenViewModel.State<WebLoginViewModel.Data>) {
        // Loading draws nothing; data shows the web view and an error offers a reload, both built
        // from the same model.
        StateCrossfade(
            state = state,
            loading = {},
            error = { WebLoginErrorContent(it, model) },
            data = { WebLoginDataContent(it, model) },
        )
    }
}
