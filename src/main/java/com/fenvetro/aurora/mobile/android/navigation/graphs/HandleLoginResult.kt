/*
 * Turns a login outcome into the next navigation step: redirect results convert their link into a
 * route and open it directly, while Success continues onboarding through goToNextOnboardingStep.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController

import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel

internal suspend fun handleLoginResult(
    loginResult: LoginViewModel.LoginResult,
    navController: NavController,
    onboardViewModel: OnboardViewModel,
    onFinished: () -> Unit
) {
    val route = when (loginResult) {
        is LoginViewModel.LoginResult.Redirect -> loginResult.link.toRoute()
        is LoginViewModel.LoginResult.ExternalRedirect -> loginResult.link.toRoute()
        // Success has no route of its own, so it falls into the onboarding branch below.
        LoginViewModel.LoginResult.Success -> null
    }
    if (route == null) {
        goToNextOnboardingStep(onboardViewModel, navController, onFinished)
    } else {
        navController.navigate(route.route)
    }
}
