package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import app.core.R
import com.fenvetro.aurora.mobile.android.presentation.root.RootActivity
import com.fenvetro.aurora.wl.AppStartTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.fenvetro.standin.StandInState
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Login, onboarding, the saved session, passcode unlock and the debug widget (J5, J7–J10, J12, J14), from the app's start. */
@Config(qualifiers = "w411dp-h891dp")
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
        waitForText("Wrong login or password.")
        compose.onAllNodes(hasSetTextAction())[1].performTextClearance()
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("demo123")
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
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Sign up").fetchSemanticsNodes().isNotEmpty() && compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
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

    /** J13: a server added in the debug menu is offered among the servers to select. */
    @Test
    fun addedServerIsOfferedForSelection() {
        openDebugMenu()
        clickText("Add server")
        waitForText("[ssl://]host:port")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Spare")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("127.0.0.1:${server!!.port}")
        clickText("Save")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Save").fetchSemanticsNodes().isEmpty() }
        openDebugMenu()
        clickText("Server")
        waitForText("Spare")
    }

    /** J6: with the portal login switched on, the portal's redirect with a session token signs in. */
    @Test
    fun webLoginSignsInWithThePortalsToken() {
        openDebugMenu()
        clickText("Login via web portal")
        pressBack()
        val webViews = { views<android.webkit.WebView>() }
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

    /** J11: a portal link that starts the app opens its page in the login web view. */
    @Test
    fun portalLinkOpensItsPageInTheLoginWebView() {
        waitForText("Sign in")
        val link = StandInState.portalBase(server!!) + "/portal/mobile/reset-password?user=demo"
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link), compose.activity, RootActivity::class.java)
        androidx.test.core.app.ActivityScenario.launch<RootActivity>(intent).use { scenario ->
            compose.waitUntil(30_000) {
                var loaded: String? = null
                scenario.onActivity { activity -> loaded = views<android.webkit.WebView>(activity).firstOrNull()?.let { shadowOf(it).lastLoadedUrl } }
                loaded == link
            }
        }
    }

    private fun openDebugMenu() {
        waitForText("Sign in")
        if (compose.onAllNodesWithContentDescription("debug_menu_icon").fetchSemanticsNodes().isEmpty()) {
            // The hidden tap area: the one clickable 30 dp square.
            val side = 30 * compose.activity.resources.displayMetrics.density
            val corner = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().indices
                .map { compose.onAllNodes(hasClickAction())[it] }
                .single { it.fetchSemanticsNode().size.let { s -> kotlin.math.abs(s.width - side) < 2 && kotlin.math.abs(s.height - side) < 2 } }
            repeat(7) { corner.performClick() }
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("debug_menu_icon").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("debug_menu_icon")[0].performClick()
        waitForText("Debug menu")
    }
}
