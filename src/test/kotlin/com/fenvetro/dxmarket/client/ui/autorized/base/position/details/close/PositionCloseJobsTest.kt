/*
 * Drives the app from sign-in to the close screen of a newly opened EURUSD long, then checks
 * partial closes against the server's positions. closeScreenOfALong signs in and opens the
 * instrument from search. It sends a market buy through the trading coordinator's own API and
 * waits for the one resulting position. It then opens that position's details and the first close
 * option, and returns the coordinator so tests can read positions later. enterSizeAndConfirm must
 * come after it, because it first waits for the close form to be filled. Each test then polls the
 * positions stream or the screen's text until the expected state appears.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo
import com.fenvetro.mobile.dx.library.frameedittext.SelectorView
import app.core.R
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchCoordinator
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.aurora.wl.AppStartTest
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.PositionDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseSelector
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.common.api.Decimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * From the start: a EURUSD position's details (from its trading screen) open the close screen,
 * which closes part of it on the server, or shows why a size is refused.
 */
class PositionCloseJobsTest : AppStartTest() {

    /**
     * Flattens the fragment tree depth-first, each parent before its children, so fragments nested
     * in child managers, such as the close screen or a dialog, are found too.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Polls with stepUntil until some fragment of type T passes shown; the default only asks that
     * its view exists. stepUntil's own failure is swallowed, so the AssertionError thrown instead
     * lists the simple names of every fragment present at that moment.
     */
    private inline fun <reified T : Fragment> await(crossinline shown: (T) -> Boolean = { it.view != null }): T {
        var found: T? = null
        runCatching { stepUntil { found = compose.activity.supportFragmentManager.all().filterIsInstance<T>().firstOrNull(shown); found != null } }
        return found ?: throw AssertionError("${T::class.java.simpleName} not shown: " + compose.activity.supportFragmentManager.all().map { it.javaClass.simpleName })
    }

    /**
     * Waits for idle after the action so the next check sees its effects.
     */
    private fun onUi(action: () -> Unit) {
        compose.runOnUiThread(action)
        compose.waitForIdle()
    }

    /**
     * Takes the first positions snapshot whose list satisfies ready; after a close the stream can
     * still emit the old state, so callers pass a predicate that rejects it. Past 30 s withTimeout
     * throws.
     */
    private fun positions(trading: QuoteDetailsFlowCoordinatorImpl, ready: (List<PositionTO>) -> Boolean) = runBlocking {
        withTimeout(30_000) { trading.apiFactory.positionsApi().positions().toFlow().first { ready(it.positions) }.positions.toList() }
    }

    /** Signs in, buys [quantity] EURUSD at market through the app's own connection and opens the close screen from the position's details. */
    private fun closeScreenOfALong(quantity: Double): Pair<QuoteDetailsFlowCoordinatorImpl, PositionCloseFragment> {
        signInToMain()
        openTab(R.id.menuSearch)
        val search = await<SearchCoordinator>()
        onUi { search.openInstrumentDetails("EURUSD") }
        val trading = await<QuoteDetailsFlowCoordinatorImpl>()
        // The buy goes through trading.apiFactory, the app's own connection; the test fails unless
        // the editor answers with ErrorTO.EMPTY.
        runBlocking {
            withTimeout(30_000) {
                val request = OrderEditorRequest().apply {
                    context.symbol = "EURUSD"
                    // Account 101 must match the account that openPositionDetails uses below.
                    context.accountKey = AccountKeyTO(101, "A101")
                    template = OrderTemplateTO().apply {
                        entryType = OrderEntryTypeTO().also { it.type = OrderEntryTypeEnum.MARKET }
                        side = OrderOperationEnum.BUY
                        this.quantity = Decimal.encode(quantity)
                    }
                }
                assertEquals(ErrorTO.EMPTY, trading.apiFactory.ordersApi().editor().sendAndAwait(request).error)
            }
        }
        // single() asserts that exactly one position exists, so the account must hold no earlier
        // position.
        val position = positions(trading) { it.isNotEmpty() }.single()
        onUi { trading.openPositionDetails(101, position.code, "EURUSD") }
        val details = await<PositionDetailsFragment>().requireView()
        // The execute button is clicked only once it is enabled.
        stepUntil { details.findViewById<View>(R.id.executeButton)!!.isEnabled }
        // One tap on "Close position" and its first option open the close screen.
        onUi { details.findViewById<View>(R.id.executeButton)!!.performClick() }
        // The selector counts only once its AlertDialog is showing, not merely once the fragment
        // exists.
        val selector = await<PositionCloseSelector> { (it.dialog as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        onUi { (selector.dialog as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0) }
        // The type argument of await is inferred from the return type, so this waits for a
        // PositionCloseFragment with a view.
        return trading to await()
    }

    /**
     * The second wait checks the prefix, for example "1000 of", so confirm is not pressed before
     * the close model holds the typed size.
     */
    private fun enterSizeAndConfirm(screen: PositionCloseFragment, size: String) {
        val view = screen.requireView()
        // The form is shown once the server's close editor answered.
        val shown = view.findViewById<SelectorView>(R.id.currentSize)!!
        stepUntil { shown.getValue().text.isNotEmpty() }
        onUi { view.findViewById<FrameEditTextWithInfo>(R.id.sizeInput)!!.getValue().setText(size) }
        // The form shows the size once the close model took it.
        stepUntil { shown.getValue().text.startsWith("$size of") }
        onUi { view.findViewById<Button>(R.id.confirmButton)!!.performClick() }
    }

    @Test
    fun partOfAPositionIsClosedFromItsDetails() {
        // Buys 3000 and closes 1000, so 2000 should remain.
        val (trading, screen) = closeScreenOfALong(3000.0)
        enterSizeAndConfirm(screen, "1000")
        // Rejects snapshots that still show 3000, so the read waits for the close to reach the
        // stream.
        val left = positions(trading) { p -> p.size == 1 && Decimal.toDouble(p[0].quantity) != 3000.0 }
        assertEquals(2000.0, Decimal.toDouble(left.single().quantity), 0.0)
        // The screen leaves once the close is done.
        stepUntil { compose.activity.supportFragmentManager.all().none { it is PositionCloseFragment && it.view != null } }
    }

    @Test
    fun aSizeAboveThePositionIsRefusedWithTheServersMessage() {
        // 5000 exceeds the 2000 held; the message gives 1000 to 2000, and the unchanged 2000 shows
        // nothing was closed.
        val (trading, screen) = closeScreenOfALong(2000.0)
        enterSizeAndConfirm(screen, "5000")
        waitForViewText(screen, "Quantity must be between 1000 and 2000")
        assertEquals(2000.0, Decimal.toDouble(positions(trading) { it.isNotEmpty() }.single().quantity), 0.0)
    }

    /** A valid size typed after a refused one closes on its first confirm. */
    @Test
    fun aValidSizeAfterARefusedOneClosesOnTheFirstConfirm() {
        // 15000 is refused against 9000; then 3000 is closed, leaving 9000 − 3000 = 6000.
        val (trading, screen) = closeScreenOfALong(9000.0)
        enterSizeAndConfirm(screen, "15000")
        waitForViewText(screen, "Quantity must be between 1000 and 9000")
        enterSizeAndConfirm(screen, "3000")
        val left = positions(trading) { p -> p.size == 1 && Decimal.toDouble(p[0].quantity) != 9000.0 }
        assertEquals(6000.0, Decimal.toDouble(left.single().quantity), 0.0)
    }

    /**
     * Gathers the text of every TextView under the screen, depth-first and with the isolate marks
     * removed, and waits until one contains text; on timeout it rethrows with every text it saw.
     */
    private fun waitForViewText(screen: Fragment, text: String) {
        // (the message's numbers come isolated for bidirectional text)
        fun texts(v: View): List<String> = listOfNotNull((v as? android.widget.TextView)?.text?.toString()?.filterNot { it == '\u2066' || it == '\u2069' }) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        runCatching { stepUntil { texts(screen.requireView()).any { it.contains(text) } } }
            .onFailure { throw AssertionError("'$text' not shown: ${texts(screen.requireView())}", it) }
    }
}
