/*
 * Checks that Routes build paths a NavHostController can navigate to, and that each route reads
 * its arguments back from the resulting back stack entry, including after the back stack is
 * cleared.
 */
package com.fenvetro.aurora.mobile.android.navigation

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoutesTest {
    /**
     * Registers the Compose navigator before the graph is set, since composable destinations need
     * it; the graph has four destinations and starts at Start.
     */
    private fun controller() = NavHostController(ApplicationProvider.getApplicationContext()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = Routes.Start.route) {
            composable(Routes.Start) {}
            composable(Routes.Login.LoginLastUser) {}
            composable(Routes.WebView) {}
            composable(Routes.Main.Accounts.CashBalances) {}
        }
    }

    @Test
    fun argumentsSurviveTheRoundTripThroughTheirPaths() {
        val nav = controller()
        // The start entry carries no arguments of its own, which parseArgs reads as false.
        assertEquals(false, Routes.Start.parseArgs(nav.currentBackStackEntry?.arguments))

        // A title with spaces and an ampersand and a URL with its own query must come back
        // unchanged, so the path has to carry both escaped.
        nav.navigate(Routes.WebView.create("Fees & terms", "https://h.example/a?b=1&c=2").route)
        val args = nav.currentBackStackEntry?.arguments
        assertEquals("Fees & terms", Routes.WebView.getTitle(args))
        assertEquals("https://h.example/a?b=1&c=2", Routes.WebView.getUrl(args))

        nav.navigate(Routes.Main.Accounts.CashBalances.createRoute(42).route)
        assertEquals(42, Routes.Main.Accounts.CashBalances.readId(nav.currentBackStackEntry!!))

        // Navigating to Start with true must then parse as true.
        nav.navigate(Routes.Start.route(true).path())
        assertEquals(true, Routes.Start.parseArgs(nav.currentBackStackEntry?.arguments))
    }

    @Test
    fun clearBackStackLeavesOnlyTheNewScreen() {
        val nav = controller()
        nav.navigate(Routes.WebView.create(null, "https://h.example").route)
        // The Passcode origin must survive the trip through the route's arguments.
        nav.navigate(Routes.Login.LoginLastUser.from(Routes.Login.LoginLastUser.FromDestination.Passcode).route) {
            clearBackStack()
        }
        assertEquals(
            Routes.Login.LoginLastUser.FromDestination.Passcode,
            Routes.Login.LoginLastUser.parseArgs(nav.currentBackStackEntry?.arguments),
        )
        // Neither Start nor the web page stays behind it.
        assertEquals(null, nav.previousBackStackEntry)
    }
}
