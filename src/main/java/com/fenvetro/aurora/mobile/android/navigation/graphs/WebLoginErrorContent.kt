package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError

@Composable
fun WebLoginErrorContent(
    err: ScreenViewModel.State.Error,
    model: WebLoginViewModel
) {
    // The error view's retry action sends Reload to the model through onAction.
    AuroraContentError(err) { model.onAction(WebLoginViewModel.Input.Reload) }
}
