package com.fenvetro.dxmarket.client.ui.autorized.watchlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import com.fenvetro.aurora.wl.AppStartTest
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowCoordinator
import org.junit.Assert.assertEquals
import org.junit.Test

/** J43 from the start: the demo user's watchlist "Majors" (EURUSD, GBPUSD, USDJPY) on the stand-in. */
class WatchlistJobsTest : AppStartTest() {

    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    private fun root() = compose.activity.window.decorView

    private fun texts(root: View = root()) = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()

    private fun waitFor(what: String, timeout: Long = 30_000, condition: () -> Boolean) {
        runCatching { compose.waitUntil(timeout) { condition() } }.onFailure { throw AssertionError("$what; shown: ${texts()}") }
    }

    private fun list(id: Int) = views(root()).first { it.id == id && it.isShown } as RecyclerView

    /** The texts of a list's rows whose view with this id is shown, in order. */
    private fun column(listId: Int, id: Int) = list(listId).let { rv ->
        (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    private fun row(listId: Int, text: String) = list(listId).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { text in texts(it) }
    }

    private fun click(view: View) = compose.runOnUiThread { view.performClick() }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }


    private fun watchlistTab(): List<String> {
        signInToMain()
        openTab(R.id.menuWatchlist)
        waitFor("the Majors rows") { runCatching { column(R.id.watchlistView, R.id.watchlistItemSymbol).size == 3 }.getOrDefault(false) }
        return column(R.id.watchlistView, R.id.watchlistItemSymbol)
    }

    /** J43: the watchlist's rows and their quotes come from the server; a tap opens the instrument's trading screen. */
    @Test
    fun watchlistTabShowsTheWatchlistWithQuotesAndOpensAnInstrument() {
        assertEquals(listOf("EURUSD", "GBPUSD", "USDJPY"), watchlistTab())
        assertEquals("Majors", (views(root()).first { it.id == R.id.subtitle } as TextView).text.toString())
        waitFor("quotes") { column(R.id.watchlistView, R.id.watchlistItemBid).all { it.any(Char::isDigit) } }
        click(row(R.id.watchlistView, "GBPUSD"))
        waitFor("the trading screen") { fragments(compose.activity.supportFragmentManager).any { it is TradingScreenFlowCoordinator } }
    }
}
