package com.fenvetro.aurora.mobile.android.presentation.menu

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import app.core.R
import com.fenvetro.aurora.wl.AppStartTest
import com.fenvetro.standin.StandInState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit

/** The More tab's server-driven menu and what it opens, from the app's start. */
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

    /** The menu shows the items that the server sends for the user, in its order. */
    @Test
    fun menuShowsTheServersItems() {
        openMenu()
        val shown = screenText()
        val names = StandInState.menuNames(server!!, "demo").filter { it != "demo" }
        names.forEach { assertTrue("$it in\n$shown", shown.contains(it)) }
        assertEquals(names, names.sortedBy { shown.indexOf(it) })
    }

    /** A trade filled on the server is listed in the trade history, whose expand/collapse icons are not its filter icon. */
    @Test
    fun tradeHistoryListsAFilledTrade() {
        StandInState.buy(server!!, "demo", "GBPUSD", 2000.0)
        openMenu()
        clickText("Trade history")
        waitForText("GBPUSD")
        for (icon in listOf(app.core.ResourceIds.collapsedIcon, app.core.ResourceIds.expandedIcon)) assertFalse(pixels(icon).sameAs(pixels(app.core.ResourceIds2.filterIcon)))
    }

    private fun pixels(icon: Int) = android.graphics.Bitmap.createBitmap(24, 24, android.graphics.Bitmap.Config.ARGB_8888).also {
        compose.activity.getDrawable(icon)!!.apply { setBounds(0, 0, 24, 24) }.draw(android.graphics.Canvas(it))
    }

    /** The history lists the selected (demo) account's fills only, not the live account's. */
    @Test
    fun historyListsTheSelectedAccountsRecordsOnly() {
        StandInState.buy(server!!, "demo", "GBPUSD", 2000.0)
        StandInState.buyOn(server!!, "demo", 1, "USDJPY", 1000.0)
        openMenu()
        clickText("Trade history")
        waitForText("GBPUSD")
        assertFalse(screenText().contains("USDJPY"))
    }

    /**
     * After Home's card is swiped to the other account, the history lists that account's fills only. Signed in as
     * trader, so that the current account the app keeps for the demo user stays its first in the tests after this one.
     */
    @Test
    fun historyFollowsAnAccountSwitch() {
        StandInState.buy(server!!, "trader", "GBPUSD", 2000.0)
        StandInState.buyOn(server!!, "trader", 1, "USDJPY", 1000.0)
        signInToMain("trader", "trader123")
        // one swipe once the card shows, as the user does; the history is opened at once and follows the switch
        val carousel = androidx.compose.ui.test.SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.HorizontalScrollAxisRange)
        // the card's own label: the metric tiles below it may show "Equity" before the card
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Equity") and hasAnyAncestor(carousel)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(carousel)[0].performTouchInput { swipeLeft() }
        openTab(R.id.menuMore)
        waitForText("Trade history")
        clickText("Trade history")
        waitForText("USDJPY")
        assertFalse(screenText().contains("GBPUSD"))
    }

    /**
     * A custom period is picked in the date picker, the toolbar shows it and the list follows it; an end before the
     * start is refused with the screen's message; the toolbar's back button leaves the history.
     */
    @Test
    fun customHistoryPeriodIsFollowedAndAReversedOneRefused() {
        StandInState.buy(server!!, "demo", "GBPUSD", 2000.0)
        openMenu()
        clickText("Trade history")
        waitForText("GBPUSD")
        val today = LocalDate.now()
        pickCustomPeriod(today, today.minusDays(2), today.minusDays(1))
        val format = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
        waitForText("${today.minusDays(2).format(format)} – ${today.minusDays(1).format(format)}")
        waitForText("No trades in this period")
        assertFalse(screenText().contains("GBPUSD"))
        pickCustomPeriod(today.minusDays(2), today, today)
        waitForText("GBPUSD")
        pickCustomPeriod(today, today, today.minusDays(1))
        waitForText("The end date is before the start date.")
        compose.onAllNodesWithContentDescription("back")[0].performClick()
        waitForText("Account statement")
    }

    /** Opens the period filter, chooses Custom and picks [start] (its picker opens on [startShown]) and [end]. */
    private fun pickCustomPeriod(startShown: LocalDate, start: LocalDate, end: LocalDate) {
        compose.onNode(hasClickAction() and hasAnySibling(hasContentDescription("expand_collapse")) and !hasContentDescription("back")).performClick()
        waitForText("Select period")
        clickText("Custom")
        pickDate("Start date", startShown, start)
        pickDate("End date", LocalDate.now(), end)
    }

    private fun pickDate(title: String, shown: LocalDate, date: LocalDate) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(title) and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        val months = ChronoUnit.MONTHS.between(YearMonth.from(shown), YearMonth.from(date))
        repeat(Math.abs(months).toInt()) { clickText(if (months < 0) "<" else ">") }
        compose.onNode(hasText(date.dayOfMonth.toString()) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        clickText("OK")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(title) and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isEmpty() }
    }

    /** The statement of the account is downloaded from the server and handed to a viewer. */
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

    /** The server's news are listed; an article opens in a custom tab at its link. */
    @Test
    fun newsListsTheServersArticlesAndOpensOne() {
        openMenu()
        clickText("News")
        val title = StandInState.newsTitles(server!!).last()
        waitForText(title)
        compose.onAllNodesWithText(title)[0].performClick()
        assertEquals(StandInState.newsLink(server!!, title), startedActivity().dataString)
    }

    /** An external-link item of the menu opens its page in a custom tab. */
    @Test
    fun externalItemOpensInACustomTab() {
        openMenu()
        clickText("Help centre")
        assertEquals(StandInState.menuUrl(server!!, "demo", "Help centre"), startedActivity().dataString)
    }

    /** A web-view item opens the in-app web view on its page, titled by the item. */
    @Test
    fun webViewItemOpensTheInAppWebView() {
        openMenu()
        clickText("Deposit")
        val url = StandInState.menuUrl(server!!, "demo", "Deposit")
        val loaded = { views<android.webkit.WebView>().map { shadowOf(it).lastLoadedUrl } }
        // the item's page under a toolbar with the item's name (its title animates in from an empty one), the menu gone
        val opened = { loaded() == listOf(url) && screenText().let { !it.contains("Trade history") && it.lines().contains("Deposit") } }
        runCatching { compose.waitUntil(30_000, opened) }
        assertTrue("${loaded()} under\n${screenText()}", opened())
    }

    /** A link of the web view to another host, and a mailto link, open outside the app; its back button leaves it. */
    @Test
    fun webViewOpensOtherHostsAndMailOutside() {
        openMenu()
        clickText("Deposit")
        compose.waitUntil(20_000) { views<android.webkit.WebView>().isNotEmpty() }
        for (link in listOf("https://help.example.com/deposit", "mailto:support@example.com")) {
            compose.runOnUiThread { views<android.webkit.WebView>()[0].let { shadowOf(it).webViewClient.shouldOverrideUrlLoading(it, Link(Uri.parse(link))) } }
            assertEquals(link, startedActivity().dataString)
        }
        compose.onAllNodesWithContentDescription("back")[0].performClick()
        waitForText("Trade history")
    }

    /** A link the page follows, as the web view hands it to its client. */
    private class Link(private val uri: Uri) : android.webkit.WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
