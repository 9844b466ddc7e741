package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.navigation.Route
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.configureNavOptions
import com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel

internal class SplashRouteEffect(
    private val controller: NavController
) {

    fun handle(effect: SplashViewModel.NavigationEvent) {
        // The when is an expression with no else branch, so every NavigationEvent must map to a
        // route; a new subtype won't compile until it is mapped here.
        val route: Route = when(effect) {
            SplashViewModel.NavigationEvent.Login -> Routes.Login.LoginForm()
            is SplashViewModel.NavigationEvent.WebViewLogin -> Routes.Login.WebViewLogin(effect.url)
            is SplashViewModel.NavigationEvent.Signup -> Routes.Signup()
            SplashViewModel.NavigationEvent.Passcode -> Routes.Login.Passcode()
            is SplashViewModel.NavigationEvent.LoginLastUser -> Routes.Login.LoginLastUser.from(
                Routes.Login.LoginLastUser.FromDestination.Splash
            )
        }
        // Every target gets the same options from configureNavOptions.
        controller.navigate(route.path()) { configureNavOptions() }
    }
}
