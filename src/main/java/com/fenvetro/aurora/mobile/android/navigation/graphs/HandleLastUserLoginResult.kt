package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController

import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel

/**
 * Handle different AuthResults in the LoginLastUser ScreenVM:
 *
 * LoginRequired -> navigates to the start route.
 * Success -> invokes [onSuccess].
 */

internal suspend fun handleLastUserLoginResult(
    authResult: LastUserLoginViewModel.AuthResult,
    navController: NavController,
    onSuccess: () -> Unit
) {
    when(authResult) {
        LastUserLoginViewModel.AuthResult.LoginRequired -> {
            // Goes to the start route with LastUserNavOptions, which applies clearBackStack.
            navController.navigate(Routes.Start.route, LastUserNavOptions)
        }
        // No navigation happens here; the caller decides where success leads.
        LastUserLoginViewModel.AuthResult.Success -> {
            onSuccess()
        }
    }
}
