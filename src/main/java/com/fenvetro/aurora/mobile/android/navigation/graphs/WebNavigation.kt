/*
 * Registers two web destinations on the navigation graph: a chrome destination that opens a URL
 * built from the route bundle with system-bars colors, and an in-app web view screen. For the web
 * view, the route arguments are read once on first composition, logged as a page-opened event, and
 * then sent to the view model. Only after that does its state drive the content.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.core.Analytics
import app.core.ColorResources
import app.core.WebLinkClicked
import app.core.WebPageOpened
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.navigation.composable
import com.fenvetro.aurora.mobile.android.presentation.webview.WebViewViewModel
import com.fenvetro.aurora.mobile.android.presentation.webview.WebViewContent
import com.fenvetro.aurora.mobile.navigation.chrome.chrome

fun NavGraphBuilder.webNavigation(
    navController: NavController,
    analytics: Analytics
) {
    chrome(Routes.WebPage.route) { bundle ->
        toolbarColor = ColorResources.systemBarsColor
        navigationBarColor = ColorResources.systemBarsColor

        uri = Routes.WebPage.getUrl(bundle)
        // The lambda reads uri when it runs, so it logs the URL assigned just above.
        onNavigate = { analytics.trackEvent(WebLinkClicked(uri.toString())) }
    }

    composable(Routes.WebView) { backStackEntry ->
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // The view model lives in that owner's store.
        val viewModel = hiltViewModel<WebViewViewModel>(viewModelStoreOwner)

        // A constant key runs this block once while the entry stays composed, so recomposition
        // neither repeats the event nor resends the arguments.
        LaunchedEffect(null) {
            val route = Routes.WebView
            val title = route.getTitle(backStackEntry.arguments)
            val url = route.getUrl(backStackEntry.arguments)

            analytics.trackEvent(WebPageOpened(title = title.toString(), url = url))
            viewModel.actions(
                WebViewViewModel.Input.OnAcceptArguments(
                    title = title,
                    url = url
                )
            )
        }

        Screen(
            viewModel = viewModel,
            navController = navController,
            resultRoute = { when(it) { WebViewViewModel.Command.Load -> null } }
        ) { state ->
            WebViewContent(state = state, onAction = viewModel.actions, effects = viewModel.effectFlow)
        }
    }
}
