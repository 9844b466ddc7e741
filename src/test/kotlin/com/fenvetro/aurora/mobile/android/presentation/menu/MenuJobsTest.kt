package com.fenvetro.aurora.mobile.android.presentation.menu

import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import app.core.R
import com.fenvetro.aurora.wl.AppStartTest
import com.fenvetro.standin.StandInState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The More tab's server-driven menu and what it opens (J28–J33), from the app's start. */
@Config(qualifiers = "w411dp-h891dp")
class MenuJobsTest : AppStartTest() {
    private fun openMenu() {
        signInToMain()
        openTab(R.id.menuMore)
        waitForText("Trade history")
    }

    /** The next viewer the app started (the notification permission request may come first). */
    private fun startedActivity(): Intent {
        var viewer: Intent? = null
        compose.waitUntil(20_000) {
            viewer = generateSequence { shadowOf(compose.activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            viewer != null
        }
        return viewer!!
    }

    /** J28: the menu shows the items that the server sends for the user, in its order. */
    @Test
    fun menuShowsTheServersItems() {
        openMenu()
        val shown = screenText()
        val names = StandInState.menuNames(server!!, "demo").filter { it != "demo" }
        names.forEach { assertTrue("$it in\n$shown", shown.contains(it)) }
        assertEquals(names, names.sortedBy { shown.indexOf(it) })
    }

    /** J29: a trade filled on the server is listed in the trade history. */
    @Test
    fun tradeHistoryListsAFilledTrade() {
        StandInState.buy(server!!, "demo", "GBPUSD", 2000.0)
        openMenu()
        clickText("Trade history")
        waitForText("GBPUSD")
    }

    /** J30: the statement of the account is downloaded from the server and handed to a viewer. */
    @Test
    fun accountStatementIsDownloadedAndOpened() {
        openMenu()
        clickText("Account statement")
        waitForText("Download statement")
        clickText("Download statement")
        val intent = startedActivity()
        val report = compose.activity.cacheDir.walk().single { it.isFile && it.name == intent.data!!.lastPathSegment }
        assertTrue(report.readText(Charsets.ISO_8859_1).let { it.startsWith("%PDF") && it.contains(StandInState.accountCodes(server!!, "demo")[0]) })
    }

    /** J31: the server's news are listed; an article opens in a custom tab at its link. */
    @Test
    fun newsListsTheServersArticlesAndOpensOne() {
        openMenu()
        clickText("News")
        val title = StandInState.newsTitles(server!!).last()
        waitForText(title)
        compose.onAllNodesWithText(title)[0].performClick()
        assertEquals(StandInState.newsLink(server!!, title), startedActivity().dataString)
    }

    /** J32: an external-link item of the menu opens its page in a custom tab. */
    @Test
    fun externalItemOpensInACustomTab() {
        openMenu()
        clickText("Help centre")
        assertEquals(StandInState.menuUrl(server!!, "demo", "Help centre"), startedActivity().dataString)
    }

    /** J33: a web-view item opens the in-app web view on its page, titled by the item. */
    @Test
    fun webViewItemOpensTheInAppWebView() {
        openMenu()
        clickText("Deposit")
        val url = StandInState.menuUrl(server!!, "demo", "Deposit")
        val webViews = { views<android.webkit.WebView>() }
        compose.waitUntil(20_000) { webViews().isNotEmpty() }
        compose.waitUntil(10_000) { !screenText().contains("Trade history") }
        assertEquals("Deposit", screenText())
        assertEquals(url, shadowOf(webViews()[0]).lastLoadedUrl)
    }
}
