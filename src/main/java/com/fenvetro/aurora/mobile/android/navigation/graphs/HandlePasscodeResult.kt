package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController

import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.passcode_enter.PasscodeEnterViewModel

/**
 * Handle different Results in the PasscodeEnter ScreenVM:
 *
 * Fail -> navigates to the start route.
 * Success -> navigates to the last user login, coming from the passcode screen.
 */

internal suspend fun handlePasscodeResult(
    result: PasscodeEnterViewModel.Result,
    navController: NavController
) {
    val route = when (result) {
        PasscodeEnterViewModel.Result.Fail -> Routes.Start
        // Success passes Passcode as the FromDestination of the last-user login route.
        PasscodeEnterViewModel.Result.Success -> Routes.Login.LoginLastUser.from(
            Routes.Login.LoginLastUser.FromDestination.Passcode
        )
    }
    // Both outcomes share PasscodeNavOptions, so either one applies clearBackStack.
    navController.navigate(route.route, PasscodeNavOptions)
}
