package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.core.R
import com.fenvetro.aurora.mobile.android.presentation.root.RootActivity
import com.fenvetro.aurora.wl.AppStartTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.fenvetro.standin.StandInState
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.Shadows.shadowOf

/** Login, onboarding, the saved session, sign-up, portal links and the debug widget, from the app's start. */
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

    /** A wrong password shows the server's refusal and keeps the form; the right one goes on to the onboarding. */
    @Test
    fun wrongPasswordShowsTheServersErrorAndTheRightOneSignsIn() {
        signInWithPassword(password = "wrong")
        stepUntil { screenText().contains("Invalid username or password") }
        compose.onAllNodes(hasSetTextAction())[1].let {
            it.performTextClearance()
            it.performTextInput("demo123")
        }
        clickText("Sign in")
        waitForText("Set a passcode?")
    }

    /** The passcode offered after sign-in is typed twice, and the app goes on to the main shell. */
    @Test
    fun onboardingPasscodeIsCreatedThenMainShellOpens() = signInSettingPasscode("2468")

    private fun signInSettingPasscode(code: String) {
        signInWithPassword()
        waitForText("Set a passcode?")
        compose.onAllNodesWithText("Yes", ignoreCase = true)[0].performClick()
        waitForText("Create passcode")
        typePasscode(code)
        stepUntil { screenText().contains("Repeat passcode") }
        typePasscode(code)
        // The fingerprint offer follows where the device has biometrics.
        stepUntil {
            runCatching { compose.onAllNodesWithText("Skip", ignoreCase = true)[0].performClick() }
            compose.activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView) != null
        }
    }

    private fun client() = (androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>() as app.core.HasAppScope)
        .getAppScope().b().b() as app.core.ApiTransport

    /**
     * Starts the app anew, as after its process ended in the background: the app's activity is gone and it stops its
     * connection, its server session ends with the process, and an activity starts with no saved screens.
     * (A new activity beside a session that is still logged in is no restart: the unlock's login with the saved
     * token waits for a session that is not logged in yet.)
     */
    private fun startAnew(block: (ActivityScenario<RootActivity>) -> Unit) {
        compose.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.DESTROYED)
        stepUntil { client().state == app.core.ClientState.Stopped }
        client().disconnect(true)
        ActivityScenario.launch(RootActivity::class.java).use(block)
    }

    private fun ActivityScenario<RootActivity>.showsMain(): Boolean {
        var main = false
        onActivity { main = it.findViewById<BottomNavigationView>(R.id.bottomNavigationView) != null }
        return main
    }

    /** Started anew, the app asks for the passcode; a wrong one costs an attempt, the right one unlocks the main shell. */
    @Test
    fun passcodeUnlocksAfterARestart() {
        signInSettingPasscode("2468")
        startAnew { app ->
            stepUntil { screenText().contains("Enter passcode") }
            typePasscode("1111")
            stepUntil { screenText().contains("Attempts left: 3") }
            typePasscode("2468")
            stepUntil { app.showsMain() }
        }
    }

    /** With a fingerprint: turned on after sign-in through the app's prompt, it unlocks the app started anew. */
    @Test
    fun fingerprintSetAfterSignInUnlocksAfterARestart() {
        Shadow.extract<ShadowBiometricManager>(compose.activity.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).run {
            setAuthenticatorType(android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG)
            setCanAuthenticate(true)
        }
        signInWithPassword()
        waitForText("Set a passcode?")
        compose.onAllNodesWithText("Yes", ignoreCase = true)[0].performClick()
        waitForText("Create passcode")
        typePasscode("2468")
        stepUntil { screenText().contains("Repeat passcode") }
        typePasscode("2468")
        stepUntil { screenText().contains("Use fingerprint?") }
        compose.onAllNodesWithText("Yes", ignoreCase = true).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        stepUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        compose.runOnUiThread { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }
        waitForMain()
        startAnew { app ->
            stepUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
            compose.runOnUiThread { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }
            stepUntil { app.showsMain() }
        }
    }

    /** "forgot" drops the passcode and the saved session: the sign-in follows, and the next start asks no passcode. */
    @Test
    fun forgottenPasscodeLeadsBackToSignIn() {
        signInSettingPasscode("1357")
        startAnew {
            stepUntil { screenText().contains("Forgot passcode?") }
            clickText("Forgot passcode?")
            stepUntil { screenText().contains("Sign in") && !screenText().contains("Enter passcode") }
        }
        startAnew { stepUntil { screenText().contains("Sign in") && !screenText().contains("Enter passcode") } }
    }

    /** Without a passcode, coming back signs in again with the saved session token. */
    @Test
    fun returnSignsInWithTheSavedToken() {
        signInToMain()
        restart()
        waitForMain()
    }

    /** The login screen's sign-up link opens the sign-up landing. */
    @Test
    fun signUpLinkOpensTheSignupLanding() {
        waitForText("Sign up")
        clickText("Sign up")
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Sign up").fetchSemanticsNodes().isNotEmpty() && compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
    }

    /** A portal link as a browser hands it on: the system finds the activity for it. */
    private fun portalLink(link: String) = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link))
        .addCategory(android.content.Intent.CATEGORY_BROWSABLE)

    /** A portal link that starts the app opens its page in the login web view. */
    @Test
    fun portalLinkOpensItsPageInTheLoginWebView() {
        waitForText("Sign in")
        val link = StandInState.portalBase(server!!) + "/portal/mobile/reset-password?user=demo"
        androidx.test.core.app.ActivityScenario.launch<RootActivity>(portalLink(link)).use { scenario ->
            compose.waitUntil(30_000) {
                var loaded: String? = null
                scenario.onActivity { activity -> loaded = views<android.webkit.WebView>(activity).firstOrNull()?.let { shadowOf(it).lastLoadedUrl } }
                loaded == link
            }
        }
    }

    /**
     * A portal link opens a second activity over the first, which Android stops after the second has
     * started; the connection stays past the 5 s after which a stopped app ends it, and the portal sign-in completes.
     */
    @Test
    fun portalSignInInASecondActivityKeepsTheConnection() {
        waitForText("Sign in")
        val link = StandInState.portalBase(server!!) + "/portal/mobile/sign-in"
        androidx.test.core.app.ActivityScenario.launch<RootActivity>(portalLink(link)).use { scenario ->
            compose.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.CREATED)
            var web: android.webkit.WebView? = null
            stepUntil {
                scenario.onActivity { web = views<android.webkit.WebView>(it).firstOrNull() }
                web?.let { shadowOf(it).lastLoadedUrl } == link
            }
            val past = System.currentTimeMillis() + 6_000
            stepUntil { System.currentTimeMillis() > past }
            org.junit.Assert.assertEquals(app.core.ClientState.Connected, client().state)
            val redirect = portalSignIn()
            compose.runOnUiThread { shadowOf(web!!).webViewClient.doUpdateVisitedHistory(web, redirect, false) }
            stepUntil { screenText().contains("Set a passcode?") }
        }
    }

    /** Taps on the hidden corner unlock the debug menu, which shows the connection and the server. */
    @Test
    fun hiddenCornerOpensTheDebugMenu() {
        openDebugMenu()
        waitForText("Connected")
        waitForText("Stand-in")
        clickText("Server")
        waitForText("Stand-in")
    }

    /** The debug sheet's close button, shown as its icon, closes the sheet. */
    @Test
    fun debugSheetClosesByItsCloseButton() {
        openDebugMenu()
        closeDebugSheet { compose.onAllNodes(hasContentDescription("Close") and hasAnySibling(hasText("Debug menu")))[0].performClick() }
    }

    /** A server added in the debug menu is selected, and the app connects to it. */
    @Test
    fun addedServerIsSelectedAndConnected() {
        val backup = com.fenvetro.standin.StandInServer(0).start()
        try {
            addServer("Backup", "127.0.0.1:${backup.port}")
            stepUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
            openDebugSheet()
            stepUntil { StandInState.hasSessions(backup) && screenText().contains("Backup (") && screenText().lines().contains("Connected") }
        } finally {
            backup.stop()
        }
    }

    /** A server name that is taken is refused with a message, and the dialog stays. */
    @Test
    fun takenServerNameIsRefused() {
        addServer("Stand-in", "127.0.0.1:1")
        stepUntil { screenText().contains("A server with this name exists") }
        org.junit.Assert.assertEquals(2, compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size)
    }

    /** A balancer that answers 503 is asked again after the 3 s that a failed connection waits, while the warning shows. */
    @Test
    fun failingBalancerIsAskedAgainAfterTheRetryPause() {
        val asked = java.util.concurrent.CopyOnWriteArrayList<Long>()
        val balancer = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0)
        balancer.createContext("/") { asked += System.currentTimeMillis(); it.sendResponseHeaders(503, -1); it.close() }
        balancer.start()
        try {
            addServer("Balanced", "http://127.0.0.1:${balancer.address.port}/balancer", balancer = true)
            stepUntil { asked.size >= 3 && screenText().contains("No connection") }
            org.junit.Assert.assertTrue("asked at $asked", asked[2] - asked[0] >= 5_900)
        } finally {
            balancer.stop(0)
        }
    }

    /** With the portal login switched on, the portal's redirect with a session token signs in. */
    @Test
    fun webLoginSignsInWithThePortalsToken() {
        openDebugMenu()
        clickText("Login via web portal")
        closeDebugSheet()
        stepUntil {
            runCatching { clickText("Sign in") }
            views<android.webkit.WebView>().isNotEmpty()
        }
        val redirect = portalSignIn()
        compose.runOnUiThread { views<android.webkit.WebView>()[0].let { shadowOf(it).webViewClient.doUpdateVisitedHistory(it, redirect, false) } }
        stepUntil { screenText().contains("Set a passcode?") }
    }

    /** Adds a server in the debug menu's dialog. */
    private fun addServer(name: String, address: String, balancer: Boolean = false) {
        openDebugMenu()
        clickText("Add server")
        closeDebugSheet()
        stepUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(name)
        if (balancer) compose.onAllNodes(androidx.compose.ui.test.isToggleable() and androidx.compose.ui.test.hasAnySibling(androidx.compose.ui.test.hasText("Balancer URL")))[0].performClick()
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(address)
        clickText("Save")
    }

    /** Signs in on the portal's page as its form does; the redirect with the session token. */
    private fun portalSignIn(): String {
        val page = java.net.URL(StandInState.portalBase(server!!) + "/portal/mobile/sign-in").openConnection() as java.net.HttpURLConnection
        page.instanceFollowRedirects = false
        page.requestMethod = "POST"
        page.doOutput = true
        page.outputStream.use { it.write("username=demo&password=demo123".toByteArray()) }
        return page.getHeaderField("Location")
    }

    private fun openDebugMenu() {
        waitForText("Sign in")
        val root = compose.onAllNodes(androidx.compose.ui.test.isRoot())[0].fetchSemanticsNode().boundsInRoot
        val corner = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().indices
            .map { compose.onAllNodes(hasClickAction())[it] }
            .last { it.fetchSemanticsNode().boundsInRoot.let { b -> b.right >= root.right - 1 && b.bottom >= root.bottom - 1 } }
        repeat(7) { corner.performClick() }
        stepUntil { compose.onAllNodesWithContentDescription("debug_menu_icon").fetchSemanticsNodes().isNotEmpty() }
        openDebugSheet()
        stepUntil { screenText().contains("Debug menu") }
    }

    /** Back (or [close]) closes the sheet; its content stays composed below the screen. */
    private fun closeDebugSheet(close: () -> Unit = ::pressBack) {
        close()
        val bottom = compose.onAllNodes(androidx.compose.ui.test.isRoot())[0].fetchSemanticsNode().boundsInRoot.bottom
        stepUntil { compose.onAllNodesWithText("Debug menu").fetchSemanticsNodes().all { it.boundsInRoot.height < 1f || it.boundsInRoot.top >= bottom - 1 } }
    }

    /** Taps the corner button, which shows its icon. */
    private fun openDebugSheet() {
        compose.onAllNodesWithContentDescription("debug_menu_icon")[0].performClick()
    }
}
