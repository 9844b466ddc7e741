package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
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

/** Login, onboarding, the saved session, sign-up, portal links and the debug widget (J5–J7, J9–J14), from the app's start. */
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

    /** J5: a wrong password shows the server's refusal and keeps the form; the right one goes on to the onboarding. */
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

    /** J10: the passcode offered after sign-in is typed twice, and the app goes on to the main shell. */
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
        .getAppScope().b().b() as app.core.Navigator2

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

    /** J8: started anew, the app asks for the passcode; a wrong one costs an attempt, the right one unlocks the main shell. */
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

    /** J8 and J10 with a fingerprint: turned on after sign-in through the app's prompt, it unlocks the app started anew. */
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

    /** J8: "forgot" drops the passcode and the saved session: the sign-in follows, and the next start asks no passcode. */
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

    /** J14 and J12: taps on the hidden corner unlock the debug menu, which shows the connection and the server. */
    @Test
    fun hiddenCornerOpensTheDebugMenu() {
        openDebugMenu()
        waitForText("Connected")
        waitForText("Stand-in")
        clickText("Server")
        waitForText("Stand-in")
    }

    /** J13: a server added in the debug menu is selected, and the app connects to it. */
    @Test
    fun addedServerIsSelectedAndConnected() {
        val backup = com.fenvetro.standin.StandInServer(0).start()
        try {
            openDebugMenu()
            clickText("Add server")
            closeDebugSheet()
            stepUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("Backup")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("127.0.0.1:${backup.port}")
            clickText("Save")
            stepUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
            openDebugSheet()
            stepUntil { StandInState.hasSessions(backup) && screenText().contains("Backup (") && screenText().lines().contains("Connected") }
        } finally {
            backup.stop()
        }
    }

    /** J6: with the portal login switched on, the portal's redirect with a session token signs in. */
    @Test
    fun webLoginSignsInWithThePortalsToken() {
        openDebugMenu()
        clickText("Login via web portal")
        closeDebugSheet()
        stepUntil {
            runCatching { clickText("Sign in") }
            views<android.webkit.WebView>().isNotEmpty()
        }
        val page = java.net.URL(StandInState.portalBase(server!!) + "/portal/mobile/sign-in").openConnection() as java.net.HttpURLConnection
        page.instanceFollowRedirects = false
        page.requestMethod = "POST"
        page.doOutput = true
        page.outputStream.use { it.write("username=demo&password=demo123".toByteArray()) }
        val redirect = page.getHeaderField("Location")
        compose.runOnUiThread { views<android.webkit.WebView>()[0].let { shadowOf(it).webViewClient.doUpdateVisitedHistory(it, redirect, false) } }
        stepUntil { screenText().contains("Set a passcode?") }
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

    /** Back closes the sheet; its content stays composed below the screen. */
    private fun closeDebugSheet() {
        pressBack()
        val bottom = compose.onAllNodes(androidx.compose.ui.test.isRoot())[0].fetchSemanticsNode().boundsInRoot.bottom
        stepUntil { compose.onAllNodesWithText("Debug menu").fetchSemanticsNodes().all { it.boundsInRoot.height < 1f || it.boundsInRoot.top >= bottom - 1 } }
    }

    /** Taps the corner button, which shows its icon. */
    private fun openDebugSheet() {
        compose.onAllNodesWithContentDescription("debug_menu_icon")[0].performClick()
    }
}
