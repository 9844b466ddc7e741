package com.fenvetro.aurora.mobile.android.presentation.settings

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.onAllNodesWithContentDescription
import app.core.R
import com.fenvetro.aurora.wl.AppStartTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** Settings from the More tab (J34, J35, J39), from the app's start. */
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

    /** J34: one-click trading is switched on and off from the settings. */
    @Test
    fun oneClickTradingIsSwitched() {
        openSettings()
        assertEquals(false, switchOn("settings_trading_mode"))
        clickText("One-click trading")
        compose.waitUntil(10_000) { switchOn("settings_trading_mode") }
        clickText("One-click trading")
        compose.waitUntil(10_000) { !switchOn("settings_trading_mode") }
    }

    /** J35: the theme chosen in the switcher is stored and shown by the settings. */
    @Test
    fun chosenThemeIsShownBySettings() {
        openSettings()
        clickText("Theme")
        waitForText("Dark")
        try {
            clickText("Dark")
            compose.waitForIdle()
            openTab(R.id.menuHome)
            openTab(R.id.menuMore)
            waitForText("Trade history")
            clickText("Settings")
            waitForText("Use passcode")
            waitForText("Dark")
        } finally {
            // The night mode is global to the JVM: the next tests start from the system's.
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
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
