/*
 * Hosts the web login page in a WebView inside Compose and passes its navigation events to the
 * view model through onAction. The app theme, or the system dark mode when the theme is SYSTEM,
 * becomes a night-mode Configuration that is applied to the WebView's resources on each update.
 * The factory builds the WebView once, sets its client and settings, and loads the start URL.
 */
package com.fenvetro.aurora.mobile.android.presentation.loginweb

import android.content.res.Configuration
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.fenvetro.aurora.mobile.android.repos.AppTheme

@Composable
internal fun WebViewLogin(
    data: WebLoginViewModel.Data,
    onAction: (WebLoginViewModel.Input) -> Unit,
) {
    val isSystemInDarkTheme = isSystemInDarkTheme()
    val theme = data.appTheme
    // Keyed on both values, so the Configuration is rebuilt only when the theme or the system dark
    // mode changes.
    val configuration = remember(theme, isSystemInDarkTheme) {
        Configuration().apply {
            uiMode = when (theme) {
                AppTheme.SYSTEM -> {
                    if (isSystemInDarkTheme) {
                        Configuration.UI_MODE_NIGHT_YES
                    } else {
                        Configuration.UI_MODE_NIGHT_NO
                    }
                }

                AppTheme.LIGHT -> Configuration.UI_MODE_NIGHT_NO
                AppTheme.DARK -> Configuration.UI_MODE_NIGHT_YES
            }
        }
    }
    // A plain local, not remembered: factory and update set it again on each composition, so the
    // back handler reaches the current view.
    var webView: WebView? = null
    AndroidView(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        update = {
            it.resources.updateConfiguration(
                configuration,
                it.resources.displayMetrics
            )
            webView = it
        },
        factory = { context ->
            webView = WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                webViewClient = LoginWebViewClient(onAction)
                settings.javaScriptEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.domStorageEnabled = true
                settings.setSupportMultipleWindows(true)
                loadUrl(data.startUri)
            }
            webView!!
        }
    )
    // While data.isBackEnabled is true, back goes to the previous web page; otherwise this handler
    // is inactive and back passes to other handlers.
    BackHandler(data.isBackEnabled) {
        webView?.goBack()
    }
}
