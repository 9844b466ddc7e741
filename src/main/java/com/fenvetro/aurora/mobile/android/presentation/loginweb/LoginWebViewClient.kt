/*
 * Turns WebView navigation into Redirect inputs for the login view model, reporting visited URLs
 * and intercepting links whose host contains page.link.
 */
package com.fenvetro.aurora.mobile.android.presentation.loginweb

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class LoginWebViewClient(
    private val onAction: (WebLoginViewModel.Input) -> Unit
) : WebViewClient() {

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        // Null, blank and about:blank URLs are skipped, so no empty Redirect is sent.
        if (!url.isNullOrBlank() && url != "about:blank") {
            onAction.invoke(WebLoginViewModel.Input.Redirect(url))
        }
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest
    ): Boolean {
        // Returning true stops the WebView loading the link; a null host never matches.
        if (request.url.host?.contains("page.link") == true) {
            onAction(WebLoginViewModel.Input.Redirect(request.url.toString()))
            return true
        }
        return false
    }
}
