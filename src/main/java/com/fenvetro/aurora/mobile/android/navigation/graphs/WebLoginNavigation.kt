package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel

/**
 * Loads the page whose URL the route carries.
 */
internal fun webViewLoginEffect(entry: NavBackStackEntry, model: WebLoginViewModel) = WebLoginRouteEffect(entry, model).handle()

/**
 * Once the token from the portal has logged the user in, the onboarding offers follow.
 */
internal fun webViewOnboardEffect(
    onboardViewModel: OnboardViewModel,
    navController: NavController,
    toMain: () -> Unit,
): suspend (WebLoginViewModel.Effect) -> Unit = { WebLoginDoneEffect(onboardViewModel, navController, toMain).handle(it) }

@Composable
internal fun webViewLoginContent(model: WebLoginViewModel) =
    WebViewLoginRenderer(model).renderState(model.stateFlow.collectAsState().value)
