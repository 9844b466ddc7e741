/*
 * Builds the login part of a Compose navigation graph: start, signup, login form, passcode,
 * last-user login, an in-app web login and a destination that only catches portal deep links, plus
 * destinations added by sibling builders. Most destinations follow one pattern: log the screen to
 * analytics, get a Hilt view model scoped to the back stack entry, and pass it to ScreenContent
 * with an effect handler built from the shared NavController. The toMain callback goes to the
 * effect handlers of the login form, last-user and web login destinations. toRoute turns an
 * external link into either a browser page route or the in-app web login route.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navDeepLink
import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor
import com.fenvetro.aurora.mobile.android.navigation.ScreenContent
import com.fenvetro.aurora.mobile.android.navigation.Route
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.composable
import com.fenvetro.aurora.mobile.android.navigation.logScreen
import com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel
import com.fenvetro.aurora.mobile.android.presentation.passcode_enter.PasscodeEnterViewModel
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel
import com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel
import app.core.Analytics
import app.core.LoginFormScreen
import app.core.LoginLastUserScreen
import app.core.LoginPasscodeScreen
import app.core.SignupScreen
import app.core.StartScreen

fun NavGraphBuilder.addLoginGraph(
    navController: NavController,
    analytics: Analytics,
    toMain: () -> Unit,
) {
    startNavigation(navController, analytics)
    signupNavigation(navController, analytics)
    loginFormNavigation(navController, analytics, toMain)
    loginPasscodeNavigation(navController, analytics)
    loginLastUserNavigation(navController, analytics, toMain)
    // The web login destination gets no analytics and logs no screen view, unlike the start,
    // signup, form, passcode and last-user destinations.
    webViewLoginNavigation(navController, toMain)
    linksNavigation(navController)
    webNavigation(navController, analytics)
    debugNavigation(navController)
    onboardNavigation(navController, analytics, toMain)
}

/** The same graph, for a caller that names the builder it adds to. */
@JvmName("addLoginGraphTo")
fun addLoginGraph(graph: NavGraphBuilder, navController: NavController, analytics: Analytics, toMain: () -> Unit) =
    graph.addLoginGraph(navController, analytics, toMain)

// Placeholder route that only exists to catch the portal deep links below.
private fun NavGraphBuilder.linksNavigation(navController: NavController) {
    // The route string is only a holder for the deep links: each pattern starts with a wildcard,
    // so a URI containing one of these portal paths opens this destination whatever comes before
    // the path.
    composable(
        Route("fake/route/to/handle/some/portal/links"),
        listOf(
            ".*/portal/mobile/sign-in?.*",
            ".*/portal/mobile/verify?.*",
            ".*/portal/mobile/reset-password?.*",
            ".*/portal/mobile/withdrawal-fiat-confirm?.*",
        ).map { path ->
            navDeepLink { uriPattern = path }
        },
    ) { backStackEntry ->
        // Run effect only once.
        LaunchedEffect(true) {
            // The constant key keeps recomposition from restarting the effect. It is cancelled if
            // the destination leaves composition and starts again if it comes back.
            linksLastUserEffect(backStackEntry, navController)
        }
    }
}

private fun NavGraphBuilder.webViewLoginNavigation(navController: NavController, toMain: () -> Unit) {
    composable(Routes.Login.WebViewLogin) { backStackEntry ->
        val viewModel = hiltViewModel<WebLoginViewModel>()
        // Unlike the ScreenContent handler, this effect gets the back stack entry and the view
        // model rather than the NavController.
        LaunchedEffect(true) {
            webViewLoginEffect(backStackEntry, viewModel)
        }
        // hiltViewModel keys by type, so this is a separate instance from the web login view model
        // in the same entry. It is used only by the effect handler.
        val onboardViewModel = hiltViewModel<OnboardViewModel>()
        ScreenContent(
            viewModel = viewModel,
            effectHandler = webViewOnboardEffect(onboardViewModel, navController, toMain),
            content = { webViewLoginContent(viewModel) },
        )
    }
}

private fun NavGraphBuilder.loginLastUserNavigation(navController: NavController, analyticsService: Analytics, toMain: () -> Unit) {
    composable(Routes.Login.LoginLastUser) { backStackEntry ->
        analyticsService.logScreen(LoginLastUserScreen.INSTANCE)
        val viewModel = hiltViewModel<LastUserLoginViewModel>()
        // The origin read from the arguments picks the startup state. Coming from the passcode
        // screen gives StartupState.Passcode, from splash gives StartupState.Splash, and a null
        // origin passes null to the content.
        val fromDestination = Routes.Login.LoginLastUser.parseArgs(backStackEntry.arguments)
        val initialState = when (fromDestination) {
            Routes.Login.LoginLastUser.FromDestination.Splash -> LastUserLoginViewModel.StartupState.Splash
            Routes.Login.LoginLastUser.FromDestination.Passcode -> LastUserLoginViewModel.StartupState.Passcode
            null -> null
        }
        // The content gets only the startup state, not the view model fetched above.
        ScreenContent(
            viewModel = viewModel,
            effectHandler = loginLastUserEffect(navController, toMain),
            content = { loginLastUserContent(initialState) },
        )
    }
}

private fun NavGraphBuilder.loginFormNavigation(navController: NavController, analyticsService: Analytics, toMain: () -> Unit) {
    composable(Routes.Login.LoginForm()) {
        analyticsService.logScreen(LoginFormScreen)
        val viewModel = hiltViewModel<LoginViewModel>()
        // Scoped to this form's own back stack entry, so it is a different instance from the one
        // the web login destination creates.
        val onboardViewModel = hiltViewModel<OnboardViewModel>()
        ScreenContent(
            viewModel = viewModel,
            effectHandler = loginFormEffect(navController, onboardViewModel, toMain),
            content = { loginFormContent(viewModel) },
        )
    }
}

private fun NavGraphBuilder.loginPasscodeNavigation(navController: NavController, analyticsService: Analytics) {
    composable(Routes.Login.Passcode()) {
        analyticsService.logScreen(LoginPasscodeScreen)
        val viewModel = hiltViewModel<PasscodeEnterViewModel>()
        ScreenContent(
            viewModel = viewModel,
            effectHandler = loginPasscodeEffect(navController),
            content = { loginPasscodeContent(viewModel) },
        )
    }
}

private fun NavGraphBuilder.signupNavigation(navController: NavController, analyticsService: Analytics) {
    composable(Routes.Signup()) {
        analyticsService.logScreen(SignupScreen)
        val viewModel = hiltViewModel<SignupViewModel>()
        ScreenContent(
            viewModel = viewModel,
            effectHandler = signupEffect(navController),
            content = { signupContent(viewModel) },
        )
    }
}

private fun NavGraphBuilder.startNavigation(navController: NavController, analyticsService: Analytics) {
    composable(Routes.Start) { backStackEntry ->
        analyticsService.logScreen(StartScreen)
        val viewModel = hiltViewModel<SplashViewModel>()
        // Run effect only once.
        LaunchedEffect(true) {
            // Here the effect gets the entry and the view model; the NavController reaches this
            // screen only through startScreenEffect.
            startEffect(backStackEntry, viewModel)
        }
        ScreenContent(
            viewModel = viewModel,
            effectHandler = startScreenEffect(navController),
            content = { startContent(viewModel) },
        )
    }
}

/**
 * BROWSER maps to the WebPage route built with the url, and IN_APP maps to the web login route
 * carrying that url. For example, an IN_APP link with url u becomes WebViewLogin(u), the
 * destination registered by webViewLoginNavigation. The when has no else branch, so it must cover
 * every OpenIn case to compile.
 */
internal fun ExternalLinksInteractor.ExternalLink.toRoute(): Route = when (openIn) {
    ExternalLinksInteractor.ExternalLink.OpenIn.BROWSER -> Routes.WebPage.withUrl(url)
    ExternalLinksInteractor.ExternalLink.OpenIn.IN_APP -> Routes.Login.WebViewLogin(url)
}
