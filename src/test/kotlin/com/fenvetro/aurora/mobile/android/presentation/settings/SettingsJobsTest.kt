package com.fenvetro.aurora.mobile.android.presentation.settings

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import app.core.R
import com.fenvetro.aurora.wl.AppStartTest
import org.junit.Assert.assertEquals
import com.fenvetro.standin.StandInState
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.Shadows.shadowOf

/** Settings from the More tab, from the app's start. */
@Config(qualifiers = "w411dp-h891dp")
class SettingsJobsTest : AppStartTest() {
    private fun openSettings() {
        signInToMain()
        openTab(R.id.menuMore)
        waitForText("Trade history")
        clickText("Settings")
        waitForText("Use passcode")
    }

    /** Whether the switch in the row with the description is on. */
    private fun switchOn(description: String) = compose.onAllNodesWithContentDescription(description, useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { generateSequence(listOf(it)) { level -> level.flatMap { n -> n.children }.takeIf { c -> c.isNotEmpty() } }.flatten() }
        .any { it.config.getOrElse(SemanticsProperties.ToggleableState) { ToggleableState.Off } == ToggleableState.On }

    /** Whether the switch in the row with the description can be used (not waiting for its last change). */
    private fun switchEnabled(description: String) = compose.onAllNodesWithContentDescription(description, useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { generateSequence(listOf(it)) { level -> level.flatMap { n -> n.children }.takeIf { c -> c.isNotEmpty() } }.flatten() }
        .any { it.config.contains(SemanticsProperties.ToggleableState) && !it.config.contains(SemanticsProperties.Disabled) }

    /** One-click trading is switched on and off from the settings. */
    @Test
    fun oneClickTradingIsSwitched() {
        openSettings()
        assertEquals(false, switchOn("settings_trading_mode"))
        clickText("One-click trading")
        compose.waitUntil(10_000) { switchOn("settings_trading_mode") }
        clickText("One-click trading")
        compose.waitUntil(10_000) { !switchOn("settings_trading_mode") }
    }

    /**
     * Fingerprint unlock turned on from the settings on a device with none enrolled: the system's enrolment
     * opens, then the app's prompt, whose success turns the switch on.
     */
    @Test
    fun fingerprintIsEnrolledThenConfirmedByThePrompt() {
        val biometrics = Shadow.extract<ShadowBiometricManager>(compose.activity.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
        biometrics.setAuthenticatorType(android.hardware.biometrics.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
        openSettings()
        clickText("Use fingerprint")
        val activity = shadowOf(compose.activity)
        // The notification permission may be asked first.
        var enrolment: android.content.Intent? = null
        stepUntil {
            enrolment = generateSequence { activity.nextStartedActivityForResult?.intent }
                .firstOrNull { it.action == android.provider.Settings.ACTION_BIOMETRIC_ENROLL }
            enrolment != null
        }
        // A fingerprint is enrolled meanwhile.
        biometrics.setAuthenticatorType(android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG)
        biometrics.setCanAuthenticate(true)
        compose.runOnUiThread { activity.receiveResult(enrolment!!, android.app.Activity.RESULT_OK, null) }
        stepUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        assertEquals(false, switchOn("settings_security_use_fingerprint"))
        compose.runOnUiThread { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }
        stepUntil { switchOn("settings_security_use_fingerprint") }
    }

    /**
     * Fingerprint unlock turned on from the settings on a device with none enrolled, and the user comes back from the
     * system's enrolment without enrolling: that is a cancel, so the app never says that the device has no fingerprint
     * sensor and the switch stays off; trying again, the user enrols and passes the prompt, which turns it on.
     */
    @Test
    fun enrolmentLeftWithoutAFingerprintIsACancel() {
        val biometrics = Shadow.extract<ShadowBiometricManager>(compose.activity.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
        biometrics.setAuthenticatorType(android.hardware.biometrics.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
        val noSensor = compose.activity.getString(R.string.noBiometricHardware)
        // Each wait also checks that the device is not said to have no sensor.
        fun stepUntilNoSensorUnsaid(condition: () -> Boolean) = stepUntil {
            if (screenText().contains(noSensor)) throw AssertionError("'$noSensor' was shown; the screen shows: ${screenText()}")
            condition()
        }
        val activity = shadowOf(compose.activity)
        // The notification permission may be asked first.
        fun enrolment() = generateSequence { activity.nextStartedActivityForResult?.intent }
            .firstOrNull { it.action == android.provider.Settings.ACTION_BIOMETRIC_ENROLL }
        openSettings()
        clickText("Use fingerprint")
        var left: android.content.Intent? = null
        stepUntil { left = enrolment(); left != null }
        compose.runOnUiThread { activity.receiveResult(left!!, android.app.Activity.RESULT_CANCELED, null) }
        stepUntilNoSensorUnsaid { switchEnabled("settings_security_use_fingerprint") }
        assertEquals(false, switchOn("settings_security_use_fingerprint"))

        clickText("Use fingerprint")
        var again: android.content.Intent? = null
        stepUntilNoSensorUnsaid { again = enrolment(); again != null }
        biometrics.setAuthenticatorType(android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG)
        biometrics.setCanAuthenticate(true)
        compose.runOnUiThread { activity.receiveResult(again!!, android.app.Activity.RESULT_OK, null) }
        stepUntilNoSensorUnsaid { ShadowBiometricPrompt.getCurrentPrompt() != null }
        compose.runOnUiThread { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }
        stepUntilNoSensorUnsaid { switchOn("settings_security_use_fingerprint") }
    }

    /** The theme chosen in the switcher is stored and shown by the settings; the More tab, made anew in it, shows its own content. */
    @Test
    fun chosenThemeIsShownBySettings() {
        openSettings()
        clickText("Theme")
        waitForText("Dark")
        try {
            clickText("Dark")
            // The stored theme reaches the activity, which is made anew in it.
            stepUntil { androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode() == androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES }
            compose.waitForIdle()
            waitForText("Trade history")
            assertEquals(R.id.menuMore, compose.activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId)
            clickText("Settings")
            waitForText("Use passcode")
            waitForText("Dark")
        } finally {
            // The night mode is global to the JVM: the next tests start from the system's.
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    /** The Licences row opens the licences of the libraries that the app ships. */
    @Test
    fun licencesAreShown() {
        openSettings()
        clickText("Licences")
        waitForText("Apache License")
    }

    /** Logging out from the settings goes back to the login screen, where the next user signs in. */
    @Test
    fun logoutReturnsToTheLoginScreen() {
        openSettings()
        clickText("Log out")
        waitForText("Sign in")
        compose.waitUntil(10_000) { compose.activity.findViewById<android.view.View>(R.id.bottomNavigationView) == null }
        signInWithPassword("cash", "cash123")
        waitForText("Set a passcode?")
    }

    /** When the server empties the user's accounts, the app logs out to the login screen without a crash. */
    @Test
    fun emptiedAccountsLogOutWithoutACrash() {
        val crashes = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> if (t == android.os.Looper.getMainLooper().thread) crashes += e }
        try {
            signInToMain()
            StandInState.emptyAccounts(server!!, "demo")
            stepUntil { compose.activity.findViewById<android.view.View>(R.id.bottomNavigationView) == null && screenText().contains("Sign in") }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** A passcode made from the settings turns the switch on; it is then changed with the current one. */
    @Test
    fun passcodeIsCreatedThenChanged() {
        openSettings()
        assertEquals(false, switchOn("settings_security_use_passcode"))
        clickText("Use passcode")
        waitForText("Create passcode")
        typePasscode("1357")
        stepUntil { screenText().contains("Repeat passcode") }
        typePasscode("1357")
        stepUntil { screenText().contains("Use passcode") }
        compose.waitUntil(30_000) { switchOn("settings_security_use_passcode") }

        clickText("Change passcode")
        waitForText("Enter current passcode")
        typePasscode("1111")
        stepUntil { screenText().contains("Attempts left: 3") }
        typePasscode("1357")
        stepUntil { screenText().contains("Enter new passcode") }
        typePasscode("2468")
        stepUntil { screenText().contains("Repeat new passcode") }
        typePasscode("2468")
        stepUntil { screenText().contains("Use passcode") }
        assertEquals(true, switchOn("settings_security_use_passcode"))
    }

    /** The profile is deleted from the settings once confirmed; the server no longer knows the user and ends its session, which signs the app out. */
    @Test
    fun profileIsDeletedFromTheSettings() {
        openSettings()
        clickText("Delete profile")
        waitForText("cannot be undone")
        compose.onAllNodesWithContentDescription("ok_button")[0].performClick()
        stepUntil { !StandInState.hasUser(server!!, "demo") || screenText().contains("not deleted") }
        assertEquals(screenText(), false, StandInState.hasUser(server!!, "demo"))
        waitForText("Sign in")
        compose.waitUntil(30_000) { compose.activity.findViewById<android.view.View>(R.id.bottomNavigationView) == null }
    }

    /** The server refuses to delete a profile with an open position; the error dialog says so and the user stays. */
    @Test
    fun profileWithAPositionIsNotDeleted() {
        StandInState.buy(server!!, "demo", "GBPUSD", 1000.0)
        openSettings()
        clickText("Delete profile")
        waitForText("cannot be undone")
        compose.onAllNodesWithContentDescription("ok_button")[0].performClick()
        stepUntil { screenText().contains("Profile not deleted") }
        assertEquals(true, StandInState.hasUser(server!!, "demo"))
    }
}
