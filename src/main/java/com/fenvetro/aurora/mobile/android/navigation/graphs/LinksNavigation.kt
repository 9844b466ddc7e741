package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * A portal link the app was opened with goes on to the login.
 */
internal suspend fun linksLastUserEffect(entry: NavBackStackEntry, navController: NavController) =
    navigateFromDeepLink(entry, navController)
