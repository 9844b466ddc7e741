package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebViewLogin

@Composable
fun WebLoginDataContent(data: WebLoginViewModel.Data, model: WebLoginViewModel) {
    // The web view receives the model's onAction directly, not the model.
    WebViewLogin(data = data, onAction = model.onAction)
}
