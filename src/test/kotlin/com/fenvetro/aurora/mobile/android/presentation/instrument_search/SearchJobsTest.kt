/*
 * Signs in from the app's start, searches "gold" on the Search tab and opens XAUUSD, then leaves
 * the tab and comes back to find XAUUSD under the recent searches.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.core.R
import com.fenvetro.aurora.wl.AppStartTest
import org.junit.Test

/** From the app's start: the server's instruments are searched, and one opened is kept among the recent searches. */
class SearchJobsTest : AppStartTest() {
    @Test
    fun searchFindsTheServersInstrumentAndKeepsItAsRecent() {
        signInToMain()
        openTab(R.id.menuSearch)
        waitForText("Search instruments")
        // The first editable node is the search field; the click focuses it before the text goes
        // in.
        compose.onAllNodes(hasSetTextAction())[0].performClick().performTextInput("gold")
        waitForText("XAUUSD")
        compose.onAllNodesWithText("XAUUSD")[0].performClick()
        // Lets the opened instrument settle before the tab switch.
        compose.waitForIdle()
        openTab(R.id.menuHome)
        openTab(R.id.menuSearch)
        waitForText("Recent searches")
        waitForText("XAUUSD")
    }
}
