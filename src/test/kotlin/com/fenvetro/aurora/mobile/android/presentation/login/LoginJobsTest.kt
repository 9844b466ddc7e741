package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import app.core.R
import com.fenvetro.aurora.mobile.android.presentation.root.RootActivity
import com.fenvetro.aurora.wl.AppStartTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.fenvetro.standin.StandInState
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The saved session, the sign-up link and portal links (J7, J9, J11), from the app's start. */
@Config(qualifiers = "w411dp-h891dp")
class LoginJobsTest : AppStartTest() {
    private fun waitForMain() = compose.waitUntil(30_000) {
        compose.activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView) != null
    }

    /** Starts the activity anew in the same process, as when the user comes back to the app. */
    private fun restart() {
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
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
}
