package com.fenvetro.aurora.mobile.android.navigation.graphs

import android.content.Intent

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.fenvetro.aurora.mobile.android.navigation.Routes

internal suspend fun navigateFromDeepLink(
    backStack: NavBackStackEntry,
    navController: NavController
) {
    // Throws IllegalStateException when the entry has no deep link intent or the intent carries no
    // data string.
    val deepLink = checkNotNull(
        value = backStack.arguments
            ?.getParcelable<Intent?>(NavController.KEY_DEEP_LINK_INTENT)
            ?.dataString,
        lazyMessage = { "No deeplink intent was found" }
    )
    // The whole link string is opened in the login web view, where the portal page ends in a login.
    val loginRoute = Routes.Login.WebViewLogin(deepLink).route
    navController.navigate(loginRoute)
}
