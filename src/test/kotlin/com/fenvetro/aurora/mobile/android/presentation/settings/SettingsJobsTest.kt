package com.fenvetro.aurora.mobile.android.presentation.settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import app.core.R
import com.fenvetro.aurora.wl.AppStartTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** Settings from the More tab (J34–J37, J39), from the app's start. */
@Config(qualifiers = "w411dp-h891dp")
class SettingsJobsTest : AppStartTest() {
    private fun openSettings() {
        signInToMain()
        openTab(R.id.menuMore)
        waitForText("Trade history")
        clickText("Settings")
        waitForText("Use passcode")
    }

    private fun switchOn(description: String) = compose.onAllNodesWithContentDescription(description, useUnmergedTree = true)
        .fetchSemanticsNodes().any { it.config.getOrElse(SemanticsProperties.ToggleableState) { ToggleableState.Off } == ToggleableState.On }

    private fun click(description: String) = compose.onAllNodesWithContentDescription(description)[0].performClick()

    private fun typePasscode(digits: String) = digits.forEach { click("key_$it"); compose.waitForIdle() }

    /** J34: one-click trading is switched on and off from the settings. */
    @Test
    fun oneClickTradingIsSwitched() {
        openSettings()
        val before = switchOn("settings_trading_mode")
        clickText("One-click trading")
        compose.waitUntil(10_000) { switchOn("settings_trading_mode") != before }
        clickText("One-click trading")
        compose.waitUntil(10_000) { switchOn("settings_trading_mode") == before }
    }

    /** J35: the dark theme chosen in the switcher is applied to the app and shown in the settings. */
    @Test
    fun darkThemeIsApplied() {
        openSettings()
        clickText("Theme")
        waitForText("Dark")
        clickText("Dark")
        compose.waitUntil(10_000) { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
    }

    /** J37 then J36: a passcode made from the settings turns the switch on; it is then changed with the current one. */
    @Test
    fun passcodeIsCreatedThenChanged() {
        openSettings()
        assertNotEquals(true, switchOn("settings_security_use_passcode"))
        clickText("Use passcode")
        waitForText("Create passcode")
        typePasscode("1357")
        waitForText("Repeat passcode")
        typePasscode("1357")
        waitForText("Use passcode")
        compose.waitUntil(10_000) { switchOn("settings_security_use_passcode") }

        clickText("Change passcode")
        waitForText("Enter current passcode")
        typePasscode("1111")
        waitForText("Attempts left")
        typePasscode("1357")
        waitForText("Enter new passcode")
        typePasscode("2468")
        waitForText("Repeat new passcode")
        typePasscode("2468")
        waitForText("Use passcode")
        assertEquals(true, switchOn("settings_security_use_passcode"))
    }

    /** J39: logging out from the settings goes back to the login screen. */
    @Test
    fun logoutReturnsToTheLoginScreen() {
        openSettings()
        clickText("Log out")
        waitForText("Sign in")
        compose.waitUntil(10_000) { compose.activity.findViewById<android.view.View>(R.id.bottomNavigationView) == null }
    }
}
