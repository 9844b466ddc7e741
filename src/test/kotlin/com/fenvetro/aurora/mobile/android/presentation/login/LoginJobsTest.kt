package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import app.core.R
import com.fenvetro.aurora.wl.AppStartTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.fenvetro.standin.StandInState
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Login, onboarding, the saved session, passcode unlock and the debug widget (J5, J7–J10, J12, J14), from the app's start. */
class LoginJobsTest : AppStartTest() {
    private fun typePasscode(digits: String) = digits.forEach {
        compose.onAllNodesWithContentDescription("key_$it")[0].performClick()
        compose.waitForIdle()
    }

    private fun waitForMain() = compose.waitUntil(30_000) {
        compose.activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView) != null
    }

    /** Starts the activity anew in the same process, as when the user comes back to the app. */
    private fun restart() {
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
    }

    /** J5: a wrong password shows the server's refusal; the right one goes on to the onboarding. */
    @Test
    fun wrongPasswordShowsTheServersErrorAndTheRightOneSignsIn() {
        signInWithPassword(password = "wrong")
        waitForText("Invalid username or password")
        compose.onAllNodesWithText("wrong", substring = true).fetchSemanticsNodes()
        compose.onAllNodes(androidx.compose.ui.test.hasSetTextAction())[1].let {
            androidx.compose.ui.test.performTextClearance(it)
            androidx.compose.ui.test.performTextInput(it, "demo123")
        }
        clickText("Sign in")
        waitForText("Set a passcode?")
    }

    /** J10 then J8: a passcode set in the onboarding locks the app; a wrong one is refused, the right one unlocks. */
    @Test
    fun onboardingPasscodeThenUnlocksTheAppOnReturn() {
        signInWithPassword()
        waitForText("Set a passcode?")
        clickText("YES")
        waitForText("Create passcode")
        typePasscode("2468")
        waitForText("Repeat passcode")
        typePasscode("2468")
        repeat(50) {
            if (compose.onAllNodesWithText("Skip", ignoreCase = true).fetchSemanticsNodes().isNotEmpty()) clickText("SKIP")
            runCatching { compose.waitUntil(200) { false } }
        }
        waitForMain()
        restart()
        waitForText("Forgot passcode?")
        typePasscode("1111")
        waitForText("Attempts left")
        typePasscode("2468")
        waitForMain()
    }

    /** J7: without a passcode, coming back signs in again with the saved session token. */
    @Test
    fun returnSignsInWithTheSavedToken() {
        signInToMain()
        restart()
        waitForMain()
    }

    /** J9: the login screen's sign-up link opens the sign-up landing. */
    @Test
    fun signUpLinkOpensTheSignupLanding() {
        waitForText("Sign up")
        clickText("Sign up")
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Sign up").fetchSemanticsNodes().isNotEmpty() && compose.onAllNodes(androidx.compose.ui.test.hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
    }

    /** J14 and J12: taps on the hidden corner unlock the debug menu, which shows the connection and the server. */
    @Test
    fun hiddenCornerOpensTheDebugMenu() {
        openDebugMenu()
        waitForText("Connected")
        waitForText("Stand-in")
        clickText("Server")
        waitForText("Stand-in")
    }

    /** J6: with the portal login switched on, the portal's redirect with a session token signs in. */
    @Test
    fun webLoginSignsInWithThePortalsToken() {
        openDebugMenu()
        clickText("Login via web portal")
        back()
        val webViews = { generateSequence(listOf<android.view.View>(compose.activity.window.decorView)) { level -> level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.takeIf { it.isNotEmpty() } }.flatten().filterIsInstance<android.webkit.WebView>().toList() }
        compose.waitUntil(20_000) { webViews().isNotEmpty() }
        val page = java.net.URL(StandInState.portalBase(server!!) + "/portal/mobile/sign-in").openConnection() as java.net.HttpURLConnection
        page.instanceFollowRedirects = false
        page.requestMethod = "POST"
        page.doOutput = true
        page.outputStream.use { it.write("username=demo&password=demo123".toByteArray()) }
        val redirect = page.getHeaderField("Location")
        compose.runOnUiThread { webViews()[0].let { shadowOf(it).webViewClient.doUpdateVisitedHistory(it, redirect, false) } }
        waitForText("Set a passcode?")
    }

    private fun openDebugMenu() {
        waitForText("Sign in")
        val root = compose.onAllNodes(androidx.compose.ui.test.isRoot())[0].fetchSemanticsNode().boundsInRoot
        val corner = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().indices
            .map { compose.onAllNodes(hasClickAction())[it] }
            .last { it.fetchSemanticsNode().boundsInRoot.let { b -> b.right >= root.right - 1 && b.bottom >= root.bottom - 1 } }
        repeat(7) { corner.performClick() }
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("debug_menu_icon").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("debug_menu_icon")[0].performClick()
        waitForText("Debug menu")
    }
}
