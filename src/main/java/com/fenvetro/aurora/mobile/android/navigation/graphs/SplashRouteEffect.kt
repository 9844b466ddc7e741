package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.navigation.Route
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.configureNavOptions
import com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel

internal class SplashRouteEffect(
    private val controller: NavController
) {

    fun handle(effect: SplashViewModel.AuthOption) {
        // The when is an expression with no else branch, so every AuthOption must map to a
        // route; a new subtype won't compile until it is mapped here.
        val route: Route = when(effect) {
            SplashViewModel.AuthOption.Login -> Routes.Login.LoginForm()
            is SplashViewModel.AuthOption.WebViewLogin -> Routes.Login.WebViewLogin(effect.link)
            is SplashViewModel.AuthOption.Signup -> Routes.Signup()
            SplashViewModel.AuthOption.Passcode -> Routes.Login.Passcode()
            is SplashViewModel.AuthOption.LoginLastUser -> Routes.Login.LoginLastUser.from(
                Routes.Login.LoginLastUser.FromDestination.Splash
            )
        }
        // Every target gets the same options from configureNavOptions.
        controller.navigate(route.path()) { configureNavOptions() }
    }
}
