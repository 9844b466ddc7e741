/*
 * Shows the view model's page in a full-screen web view that fades in once loading has started,
 * with a progress indicator until then. URL changes the web view client reports, and back presses
 * when the web view has no history, go to onAction as inputs. View model effects are collected
 * while this is composed and open URIs through the platform handler. The web view's resources get
 * a night mode derived from the app theme.
 */
package com.fenvetro.aurora.mobile.android.presentation.webview.view

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalUriHandler
import com.fenvetro.aurora.mobile.android.presentation.views.FullscreenProgress
import com.fenvetro.aurora.mobile.android.presentation.webview.WebViewViewModel
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.google.accompanist.web.WebContent
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import kotlinx.coroutines.flow.Flow
import webclient.UrlChangeWebViewClient

@Composable
fun ContentData(data: WebViewViewModel.Data, onAction: (WebViewViewModel.Input) -> Unit, effects: Flow<WebViewViewModel.Effect>) {
    val state = rememberWebViewState(data.url)
    val navigator = rememberWebViewNavigator()

    var shown by remember { mutableStateOf(false) }
    val alpha by animateFloatAsState(targetValue = if (shown) 1f else 0f)
    val inspectionMode = LocalInspectionMode.current

    // Reassigning the state's content on each new data.url makes the web view load that address.
    LaunchedEffect(data.url) {
        state.content = WebContent.Url(data.url)
    }

    CollectEffects(effects)

    val theme = data.appTheme
    val isSystemDarkTheme = isSystemInDarkTheme()
    // Night mode applied to the web view's resources, following the app theme
    val configuration = remember(theme, isSystemDarkTheme) {
        Configuration().apply {
            uiMode = when (theme) {
                AppTheme.LIGHT -> Configuration.UI_MODE_NIGHT_NO
                AppTheme.DARK -> Configuration.UI_MODE_NIGHT_YES
                AppTheme.SYSTEM -> if (isSystemDarkTheme) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
            }
        }
    }

    // Remembered without keys, so the client keeps the onAction captured on first composition.
    val client = remember {
        UrlChangeWebViewClient { url ->
            onAction(WebViewViewModel.Input.OnChangeUrl(url))
        }
    }

    WebView(
        state = state,
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        navigator = navigator,
        onCreated = { wv ->
            if (!inspectionMode) {
                // In previews and inspection mode the settings are left unchanged.
                wv.settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                }
            }

            wv.resources.updateConfiguration(configuration, wv.resources.displayMetrics)
        },
        client = client
    )

    // A latch: after loading has been seen once, shown stays true, so the alpha animates from 0 to
    // 1 a single time and the progress indicator never returns on later loads.
    if (state.isLoading || shown) {
        shown = true
    } else {
        FullscreenProgress()
    }

    // Active only when the navigator cannot go back; the press is then consumed and sends Init.
    BackHandler(enabled = !navigator.canGoBack) {
        onAction(WebViewViewModel.Input.Init)
    }
}

@Composable
private fun CollectEffects(effects: Flow<WebViewViewModel.Effect>) {
    val uriHandler = LocalUriHandler.current

    // Keyed on the flow, so a new flow instance restarts collection, and collection stops when
    // this leaves composition.
    LaunchedEffect(effects) {
        effects.collect(UriEffectCollector(uriHandler))
    }
}
