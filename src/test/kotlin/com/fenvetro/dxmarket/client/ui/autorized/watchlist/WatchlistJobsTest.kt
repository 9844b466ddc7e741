/*
 * Drives the signed-in app's watchlist screens through their live views. Helpers walk the
 * activity's view tree, read the texts of shown TextViews, click on the UI thread, and poll with
 * waitFor until the lists the server sends have settled. Every test signs in, most through
 * watchlistTab, which makes the user's Majors active and returns its symbols. The tests then act
 * through popup menus, through dialogs found by fragment tag, and through list adapters, and check
 * the outcome by reading back the names and symbols lists. Popups and dialogs live in their own
 * windows, outside the activity's decor view, so they are reached through Robolectric's shadow and
 * through fragments.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Analytics
import app.core.EventBus
import app.core.ItemMoveListener
import app.core.R
import com.fenvetro.aurora.wl.AppStartTest
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowCoordinator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** From the start: the demo user's watchlist "Majors" (EURUSD, GBPUSD, USDJPY) on the stand-in. */
class WatchlistJobsTest : AppStartTest() {

    /**
     * Walks the views depth first, root before children. The sequence is lazy, so first and any
     * stop at the first match.
     */
    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    private fun root() = compose.activity.window.decorView

    /**
     * isShown also requires every ancestor to be visible, so the texts of hidden screens and rows
     * are left out. Buttons count too, because they are TextViews.
     */
    private fun texts(root: View = root()) = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()

    /**
     * The condition is checked after a relayout on each poll. If the wait fails in any way, an
     * AssertionError is thrown that names what was awaited and lists the texts shown at that
     * moment.
     */
    private fun waitFor(what: String, timeout: Long = 30_000, condition: () -> Boolean) {
        runCatching { compose.waitUntil(timeout) { relayout(); condition() } }.onFailure { throw AssertionError("$what; shown: ${texts()}") }
    }

    /**
     * Throws NoSuchElementException when no shown view has the id, which is why callers that poll
     * wrap it in runCatching.
     */
    private fun list(id: Int) = views(root()).first { it.id == id && it.isShown } as RecyclerView

    /** The texts of a list's rows whose view with this id is shown, in order. */
    private fun column(listId: Int, id: Int) = list(listId).let { rv ->
        (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    /**
     * Only the rows the RecyclerView has laid out are its children, so a row scrolled out of view
     * is not found. The row is matched by any shown text inside it.
     */
    private fun row(listId: Int, text: String) = list(listId).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { text in texts(it) }
    }

    /**
     * Clicks run on the UI thread, and so do the other view changes in these tests.
     */
    private fun click(view: View) = compose.runOnUiThread { view.performClick() }

    private fun clickText(root: View, text: String) = click(views(root).first { it is TextView && it.isShown && it.text.toString() == text })

    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

    /**
     * Collects every fragment, including nested child fragments, so that dialog fragments added
     * below other fragments are found as well.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Gives null when no fragment has the tag or its dialog is not an AlertDialog, so callers can
     * poll for it.
     */
    private fun dialog(tag: String) = fragments(compose.activity.supportFragmentManager).firstOrNull { it.tag == tag }?.let { (it as DialogFragment).dialog as? AlertDialog }

    /** The tab with the user's own Majors chosen (with none chosen yet, the first public watchlist is active). */
    private fun watchlistTab(): List<String> {
        // Signs in, opens the watchlist tab, makes Majors active in the selector, and goes back to
        // the tab.
        signInToMain()
        openTab(R.id.menuWatchlist)
        openAllWatchlists()
        click(row(R.id.recyclerView, "Majors"))
        // The active mark is what shows the choice was applied, so the test waits for it before
        // leaving the selector.
        waitFor("Majors chosen") { row(R.id.recyclerView, "Majors").findViewById<View>(R.id.activeMark)!!.visibility == View.VISIBLE }
        back()
        // Both the subtitle and the rows must match, because the tab may still show the first
        // public watchlist.
        waitFor("the Majors rows") { runCatching { subtitle() == "Majors" && column(R.id.watchlistView, R.id.watchlistItemSymbol) == listOf("EURUSD", "GBPUSD", "USDJPY") }.getOrDefault(false) }
        return column(R.id.watchlistView, R.id.watchlistItemSymbol)
    }

    /**
     * An absent list reads as empty, which is how the deletion tests see that nothing is left.
     */
    private fun privateNames() = runCatching { column(R.id.recyclerView, R.id.watchlistName) }.getOrDefault(emptyList())

    private fun openAllWatchlists() {
        waitFor("the watchlist's card") { views(root()).any { it.id == R.id.card && it.isShown } }
        click(views(root()).first { it.id == R.id.card })
        waitFor("the private watchlists") { privateNames().isNotEmpty() }
    }

    /** The watchlist's rows and their quotes come from the server; expand shows the instrument; a tap opens its trading screen. */
    @Test
    fun watchlistTabShowsTheWatchlistWithQuotesAndOpensAnInstrument() {
        assertEquals(listOf("EURUSD", "GBPUSD", "USDJPY"), watchlistTab())
        assertEquals("Majors", (views(root()).first { it.id == R.id.subtitle } as TextView).text.toString())
        // Each bid text must hold a digit, which means a quote has arrived for every row.
        waitFor("quotes") { column(R.id.watchlistView, R.id.watchlistItemBid).all { it.any(Char::isDigit) } }
        clickText(root(), "Expand")
        waitFor("instrument names") { texts().any { it.startsWith("Euro vs US Dollar") } }
        // on the host's 320 dp screen each of the toolbar's words reads whole on one line, as does the app's name beside them
        relayout()
        val toolbar = views(root()).first { it.id == R.id.toolbar }
        val words = views(toolbar).filterIsInstance<TextView>().filter { it.isShown && it.width > 0 }.toList()
        assertEquals(listOf("Aurora", "Collapse", "Cards", "List", "Edit"), words.map { it.text.toString() })
        assertEquals(listOf(1), words.map { it.lineCount + it.layout.getEllipsisCount(0) }.distinct())
        click(row(R.id.watchlistView, "GBPUSD"))
        waitFor("the trading screen") { fragments(compose.activity.supportFragmentManager).any { it is TradingScreenFlowCoordinator } }
    }

    /** Duplicate, rename, reorder, select and delete private watchlists; the list is the server's answer each time. */
    @Test
    fun allWatchlistsDuplicateRenameReorderSelectAndDelete() {
        watchlistTab()
        openAllWatchlists()
        assertEquals(listOf("Majors"), privateNames())

        // The row's copyButton opens a popup menu. The menu's items are then clicked inside
        // Robolectric's latest popup window.
        click(row(R.id.recyclerView, "Majors").findViewById<View>(R.id.copyButton)!!)
        clickText(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "Duplicate")
        // The server lists the copy after its original, named by adding " copy".
        waitFor("the copy") { privateNames() == listOf("Majors", "Majors copy") }
        waitFor("the copy message") { texts().contains("Watchlist Majors copied as Majors copy") }

        click(row(R.id.recyclerView, "Majors copy").findViewById<View>(R.id.copyButton)!!)
        clickText(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "Rename")
        waitFor("the rename dialog") { dialog("RENAME_CONFIRMATION")?.takeIf { it.isShowing }?.findViewById<EditText>(R.id.watchlistNameInput) != null }
        val rename = dialog("RENAME_CONFIRMATION")!!
        val input = rename.findViewById<EditText>(R.id.watchlistNameInput)!!
        compose.runOnUiThread { input.setText("Majors") }
        assertEquals(false, rename.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        compose.runOnUiThread { input.setText("Mine") }
        click(rename.getButton(AlertDialog.BUTTON_POSITIVE))
        waitFor("the renamed watchlist") { privateNames() == listOf("Majors", "Mine") }

        // Moves the second watchlist to the top through the adapter, as a drag would. Leaving the
        // selector and opening it again shows that the new order was kept.
        compose.runOnUiThread { (list(R.id.recyclerView).adapter as ItemMoveListener).onItemMove(1, 0) }
        back()
        openAllWatchlists()
        assertEquals(listOf("Mine", "Majors"), privateNames())

        // A tap on a row makes that watchlist active, and the tab's subtitle follows once the user
        // is back.
        click(row(R.id.recyclerView, "Mine"))
        waitFor("Mine active") { row(R.id.recyclerView, "Mine").findViewById<View>(R.id.activeMark)!!.visibility == View.VISIBLE }
        back()
        waitFor("the active watchlist on the tab") { (views(root()).first { it.id == R.id.subtitle } as TextView).text.toString() == "Mine" }

        openAllWatchlists()
        click(row(R.id.recyclerView, "Majors").findViewById<View>(R.id.copyButton)!!)
        clickText(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "Delete")
        waitFor("the delete question") { dialog("DELETE_CONFIRMATION")?.isShowing == true }
        click(dialog("DELETE_CONFIRMATION")!!.getButton(AlertDialog.BUTTON_POSITIVE))
        waitFor("the deletion") { privateNames() == listOf("Mine") }
    }

    /** The editor removes a checked instrument (saved on leaving it) and creates a new watchlist from the selector. */
    @Test
    fun editorRemovesAnInstrumentAndCreatesAWatchlist() {
        watchlistTab()
        clickText(root(), "Edit")
        waitFor("the editor") { runCatching { column(R.id.editWatchlistList, R.id.symbol).size == 3 }.getOrDefault(false) }
        // Checking an instrument marks it for removal, and the removal is saved when the editor is
        // left with back.
        click(row(R.id.editWatchlistList, "GBPUSD").findViewById<CheckBox>(R.id.checkbox)!!)
        back()
        waitFor("the watchlist without GBPUSD") { runCatching { column(R.id.watchlistView, R.id.watchlistItemSymbol) == listOf("EURUSD", "USDJPY") }.getOrDefault(false) }

        openAllWatchlists()
        // A new watchlist created without a name typed is expected to be called "Watchlist 1".
        click(views(root()).first { it.id == R.id.addButton && it.isShown })
        waitFor("the new watchlist's editor") { texts().contains("This watchlist has no instruments yet.") }
        back()
        waitFor("the created watchlist back in the selector") { privateNames() == listOf("Majors", "Watchlist 1") }
    }

    /** The search adds a found instrument to the watchlist on the server. */
    @Test
    fun searchAddsAnInstrumentToTheWatchlist() {
        watchlistTab()
        click(views(root()).first { it.id == R.id.fabAddInstrument })
        waitFor("the search") { views(root()).any { it is SearchView && it.isShown } }
        // setQuery with false only types the query and does not submit it.
        compose.runOnUiThread { (views(root()).first { it is SearchView } as SearchView).setQuery("gold", false) }
        waitFor("XAUUSD found") { runCatching { row(R.id.recyclerView, "XAUUSD") }.isSuccess }
        click(row(R.id.recyclerView, "XAUUSD"))
        back()
        // The found instrument is added at the end of the active watchlist.
        waitFor("XAUUSD in the watchlist") { runCatching { column(R.id.watchlistView, R.id.watchlistItemSymbol) == listOf("EURUSD", "GBPUSD", "USDJPY", "XAUUSD") }.getOrDefault(false) }
    }

    private fun subtitle() = (views(root()).first { it.id == R.id.subtitle } as TextView).text.toString()

    private fun tabSymbols() = runCatching { column(R.id.watchlistView, R.id.watchlistItemSymbol) }.getOrDefault(emptyList())

    /**
     * Expects the selector to be open. It creates a watchlist, waits for its name field, and types
     * the name.
     */
    private fun openCreateEditor(name: String) {
        click(views(root()).first { it.id == R.id.addButton && it.isShown })
        waitFor("the new watchlist's editor") { views(root()).any { it is EditText && it.isShown } }
        compose.runOnUiThread { (views(root()).first { it is EditText && it.isShown } as EditText).setText(name) }
    }

    /** The editor's toolbar action opens the instrument search, as its add button does. */
    @Test
    fun editorToolbarActionOpensTheSearch() {
        watchlistTab()
        clickText(root(), "Edit")
        waitFor("the editor's action") { views(root()).any { it.id == R.id.editAction && it.isShown } }
        click(views(root()).first { it.id == R.id.editAction && it.isShown })
        waitFor("the search") { views(root()).any { it is SearchView && it.isShown } }
    }

    /** A new watchlist under a taken name is refused with the server's message, at Add instrument (the editor stays) and at Back; nothing is created. */
    @Test
    fun createUnderATakenNameIsRefused() {
        watchlistTab()
        openAllWatchlists()
        // "MAJORS" differs from "Majors" only in case, and the test expects the server to refuse
        // it as taken anyway.
        openCreateEditor("MAJORS")
        click(views(root()).first { it.id == R.id.button && it.isShown })
        waitFor("the refusal in the editor") { texts().contains("Watchlist was not created - watchlist name must be unique") }
        // The refusal keeps the user in the editor, so no search has opened.
        org.junit.Assert.assertFalse(views(root()).any { it is SearchView && it.isShown })
        back()
        waitFor("the refusal") { texts().contains("Watchlist was not created - watchlist name must be unique") }
        waitFor("no watchlist created") { privateNames() == listOf("Majors") }
    }

    /** A new watchlist keeps what its own search adds, and the chosen active watchlist gets nothing; its creation is reported under the entered name. */
    @Test
    fun newWatchlistKeepsTheInstrumentsOfItsSearch() {
        val created = mutableListOf<Any?>()
        // Records the "watchlist" value of every watchlist_create_done event logged while the test
        // runs.
        EventBus.addSubscriber(object : Analytics {
            override fun init() {}
            override fun setUserProperty(str: String, str2: String?) {}
            override fun logEvent(str: String, map: Map<String, Any>) {
                if (str == "watchlist_create_done") created += map["watchlist"]
            }
        })
        watchlistTab()
        openAllWatchlists()
        openCreateEditor("Crypto watch")
        click(views(root()).first { it.id == R.id.button && it.isShown })
        waitFor("the search") { views(root()).any { it is SearchView && it.isShown } }
        for (symbol in listOf("BTCUSD", "AAPL", "XAUUSD")) {
            compose.runOnUiThread { (views(root()).first { it is SearchView } as SearchView).setQuery(symbol, false) }
            waitFor("$symbol found") { runCatching { row(R.id.recyclerView, symbol) }.isSuccess }
            click(row(R.id.recyclerView, symbol))
            // alreadyInList on the result row shows that the instrument was added to the new
            // watchlist.
            waitFor("$symbol in the new watchlist") { runCatching { row(R.id.recyclerView, symbol).findViewById<View>(R.id.alreadyInList)!!.isShown }.getOrDefault(false) }
        }
        back()
        waitFor("the editor's rows") { runCatching { column(R.id.editWatchlistList, R.id.symbol) == listOf("BTCUSD", "AAPL", "XAUUSD") }.getOrDefault(false) }
        back()
        waitFor("the created watchlist in the selector") { privateNames() == listOf("Majors", "Crypto watch") }
        // distinct lets the event be logged more than once, as long as every logged name is the
        // entered one.
        assertEquals(listOf("Crypto watch"), created.distinct())
        back()
        // The active Majors must be untouched by the new watchlist's search.
        waitFor("Majors unchanged on the tab") { subtitle() == "Majors" && tabSymbols() == listOf("EURUSD", "GBPUSD", "USDJPY") }
        openAllWatchlists()
        click(row(R.id.recyclerView, "Crypto watch"))
        back()
        waitFor("the new watchlist on the tab") { subtitle() == "Crypto watch" && tabSymbols() == listOf("BTCUSD", "AAPL", "XAUUSD") }
    }

    /** The user opens one watchlist's menu, taps another's menu button while it is open, and picks Delete in the open menu: the watchlist of that menu is deleted, the other kept. */
    @Test
    fun openMenuDeletesItsOwnWatchlistAfterATapOnAnotherMenu() {
        watchlistTab()
        openAllWatchlists()
        click(row(R.id.recyclerView, "Majors").findViewById<View>(R.id.copyButton)!!)
        clickText(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "Duplicate")
        waitFor("the copy") { privateNames() == listOf("Majors", "Majors copy") }

        click(row(R.id.recyclerView, "Majors").findViewById<View>(R.id.copyButton)!!)
        // The first menu is kept here, because the second click changes which popup is the latest.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        click(row(R.id.recyclerView, "Majors copy").findViewById<View>(R.id.copyButton)!!)
        // The first menu is still open after the tap on the other row's button, and its Delete
        // must act on Majors.
        org.junit.Assert.assertTrue(menu.isShowing)
        clickText(menu.contentView, "Delete")
        waitFor("the delete question") { dialog("DELETE_CONFIRMATION")?.isShowing == true }
        click(dialog("DELETE_CONFIRMATION")!!.getButton(AlertDialog.BUTTON_POSITIVE))
        waitFor("Majors deleted and its copy kept") { privateNames() == listOf("Majors copy") }
    }

    /** The delete question or rename dialog open when the screen is made anew (a rotation) closes with it; the watchlist is kept. */
    @Test
    fun watchlistDialogsCloseWhenTheScreenIsMadeAnew() {
        watchlistTab()
        for ((item, tag) in listOf("Delete" to "DELETE_CONFIRMATION", "Rename" to "RENAME_CONFIRMATION")) {
            // After a recreate the selector may be gone, so it is opened again when its list reads
            // as empty.
            if (privateNames().isEmpty()) openAllWatchlists()
            click(row(R.id.recyclerView, "Majors").findViewById<View>(R.id.copyButton)!!)
            clickText(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, item)
            waitFor("the $item dialog") { dialog(tag)?.isShowing == true }
            // Recreates the activity, as a rotation does. The dialog must not come back.
            compose.activityRule.scenario.recreate()
            waitFor("the screen without the $item dialog") { dialog(tag) == null && "Majors" in texts() }
        }
    }

    /** Deleting the last own watchlist leaves none in the selector, where a new one is still created. */
    @Test
    fun deletingTheLastWatchlistLeavesNoneAndANewOneIsCreated() {
        watchlistTab()
        openAllWatchlists()
        click(row(R.id.recyclerView, "Majors").findViewById<View>(R.id.copyButton)!!)
        clickText(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "Delete")
        waitFor("the delete question") { dialog("DELETE_CONFIRMATION")?.isShowing == true }
        click(dialog("DELETE_CONFIRMATION")!!.getButton(AlertDialog.BUTTON_POSITIVE))
        waitFor("no watchlist in the selector") { privateNames().isEmpty() }
        // openCreateEditor is used directly here, since openAllWatchlists would wait forever for a
        // non-empty list.
        openCreateEditor("Fresh")
        back()
        waitFor("the created watchlist in the selector") { privateNames() == listOf("Fresh") }
    }

    /** Each row draws its instrument's mini chart (a line of the closes). */
    @Test
    fun rowsDrawTheirMiniCharts() {
        watchlistTab()
        waitFor("the mini charts") {
            // Every laid-out row's chart view must have drawn at least one pixel.
            list(R.id.watchlistView).let { rv -> (0 until rv.childCount).all { drawn(rv.getChildAt(it).findViewById(R.id.watchlistItemChart)!!) } }
        }
    }

    /** Whether the view draws any pixel. */
    private fun drawn(view: View): Boolean {
        // A view with no size cannot be drawn into a bitmap, so it counts as not drawn.
        if (view.width == 0 || view.height == 0) return false
        // A new ARGB_8888 bitmap starts with every pixel 0 (transparent), so any non-zero pixel
        // was drawn by the view.
        val bitmap = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { view.draw(android.graphics.Canvas(bitmap)) }
        return (0 until bitmap.width).any { x -> (0 until bitmap.height).any { y -> bitmap.getPixel(x, y) != 0 } }
    }

    private fun publicNames() = runCatching { column(R.id.publicWatchlists, R.id.watchlistName) }.getOrDefault(emptyList())

    /** The public watchlists (trader's) are listed, reordered (kept), made active and copied into a private one. */
    @Test
    fun publicWatchlistsAreReorderedSelectedAndCopied() {
        signInToMain("trader", "trader123")
        openTab(R.id.menuWatchlist)
        openAllWatchlists()
        waitFor("the public watchlists") { publicNames() == listOf("Top movers", "Forex majors") }
        // Public watchlists can be reordered too. The order is checked after leaving the selector
        // and opening it again.
        compose.runOnUiThread { (list(R.id.publicWatchlists).adapter as ItemMoveListener).onItemMove(1, 0) }
        back()
        openAllWatchlists()
        waitFor("the public order kept") { publicNames() == listOf("Forex majors", "Top movers") }

        // selectButton makes the public watchlist active, and the tab shows it with no need to go
        // back.
        click(row(R.id.publicWatchlists, "Forex majors").findViewById<View>(R.id.selectButton)!!)
        waitFor("Forex majors on the tab") { subtitle() == "Forex majors" && tabSymbols() == listOf("EURUSD", "USDJPY") }

        openAllWatchlists()
        click(row(R.id.publicWatchlists, "Top movers").findViewById<View>(R.id.copyButton)!!)
        // The copy joins the private list, after Majors.
        waitFor("the copy") { privateNames() == listOf("Majors", "Top movers copy") }
        waitFor("the copy message") { texts().contains("Watchlist Top movers copied as Top movers copy") }
    }
}
