/*
 * Adds the main home destination to a navigation graph and shows the home content with the
 * notifier the caller supplies.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavGraphBuilder
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.composable
import com.fenvetro.aurora.mobile.android.presentation.home.HomeContent
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier

fun NavGraphBuilder.homeNavigation(
    notifier: Notifier,
) {
    // No view model or navigation effect handler is wired here.
    composable(route = Routes.Main.Home) {
        HomeContent(notifier)
    }
}
