/*
 * Handles view model effects by opening each redirect's URL through the Compose UriHandler.
 */
package com.fenvetro.aurora.mobile.android.presentation.webview.view

import androidx.compose.ui.platform.UriHandler
import com.fenvetro.aurora.mobile.android.presentation.webview.WebViewViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class UriEffectCollector(private val uriHandler: UriHandler) : FlowCollector<WebViewViewModel.Effect> {
    override suspend fun emit(value: WebViewViewModel.Effect) {
        // The redirect URL is passed to openUri in its string form.
        when (value) {
            is WebViewViewModel.Effect.Redirect -> uriHandler.openUri(value.url.toString())
        }
    }
}
