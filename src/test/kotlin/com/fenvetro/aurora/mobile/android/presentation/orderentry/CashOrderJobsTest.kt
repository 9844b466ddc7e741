package com.fenvetro.aurora.mobile.android.presentation.orderentry

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderFragment
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderFragment
import com.fenvetro.aurora.wl.AppStartTest
import com.fenvetro.standin.CashAccountProbe
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The cash user's order screens, reached from the trading screen after sign-in, against the
 * stand-in's cash account.
 */
class CashOrderJobsTest : AppStartTest() {
    private val account by lazy { CashAccountProbe(server!!, "cash") }

    private fun spend() = compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("spend")))

    /** Signs in as the cash user and buys EURUSD at the ask of its trading screen, which opens the cash order screen. */
    private fun openCashBuy() {
        signInToMain("cash", "cash123")
        openTab(app.core.R.id.menuSearch)
        val search = await<com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchCoordinator>()
        compose.runOnUiThread { search.openInstrumentDetails("EURUSD") }
        // The quote's ask buys.
        var ask: android.view.View? = null
        stepUntil { ask = compose.activity.findViewById<android.view.View>(app.core.R.id.oneClickTradingView)?.findViewById(app.core.R.id.ask); ask?.hasOnClickListeners() == true }
        compose.runOnUiThread { ask!!.performClick() }
        await<CreateCashOrderFragment>()
        waitForText("Available: 5,000 USD")
    }

    private fun placeOrder() = compose.onNode(hasText("Place order") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)

    /**
     * From the start: the cash account's buy on the trading screen opens the cash order screen
     * (not the margin editor) on what the account can spend, totals the amount entered with the fee
     * the server answers for it, places it and closes.
     */
    @Test
    fun aCashBuyFromTheTradingScreenOpensTheCashOrderScreen() {
        openCashBuy()
        assertTrue(account.positions("EURUSD").isEmpty())
        spend().performTextInput("2000")
        // The server's fee for 2000 USD (0.002 % of the value), not that of the amount before.
        waitForText("2,000.04 USD")
        placeOrder()
        stepUntil { account.positions("EURUSD").isNotEmpty() }
        // 2000 USD spent at the ask buys 2000 / ask EUR: worth 2000 USD at the price it was filled at (the quote moves on).
        val (quantity, openPrice) = account.positions("EURUSD").single()
        assertEquals(2000.0, quantity * openPrice, 2.0)
        // Placed, the screen closes back to the trading screen.
        stepUntil { compose.activity.supportFragmentManager.all().none { it is CreateCashOrderFragment && it.view != null } }
    }

    /**
     * Spending more than the account holds is refused with its reason (the field has lost its focus to
     * the button), and the reason goes once the amount is one the account can spend.
     */
    @Test
    fun anAmountBeyondWhatTheAccountHoldsIsRefusedWithItsReason() {
        openCashBuy()
        spend().performTextInput("9000")
        placeOrder()
        waitForText("The amount must be between")
        spend().performTextReplacement("2000")
        stepUntil { compose.onAllNodes(hasText("The amount must be between", substring = true)).fetchSemanticsNodes().isEmpty() }
        assertTrue(account.positions("EURUSD").isEmpty())
    }

    private fun androidx.fragment.app.FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified T : Fragment> await(): T {
        var found: T? = null
        runCatching { stepUntil { found = compose.activity.supportFragmentManager.all().filterIsInstance<T>().firstOrNull { it.view != null }; found != null } }
        return found ?: throw AssertionError("${T::class.java.simpleName} not shown: " + compose.activity.supportFragmentManager.all().map { it.javaClass.simpleName })
    }

    /**
     * The cash order's details (opened from the trading screen) modify it on the cash screen, which opens on
     * the working limit order (its 2000 EUR at its price), asks for a cleared price, totals a new price typed
     * after clearing and sends it to the server.
     */
    @Test
    fun modifyCashOrderShowsTheOrderAndTotalsANewPrice() {
        // Four decimals, the last not 0 (the price field takes the instrument's five).
        val price = (Math.floor(account.ask("EURUSD") * 0.9 * 1_000) * 10 + 3) / 10_000.0
        val id = account.placeLimit("EURUSD", 2000.0, price)
        signInToMain("cash", "cash123")
        openTab(app.core.R.id.menuSearch)
        val search = await<com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchCoordinator>()
        compose.runOnUiThread { search.openInstrumentDetails("EURUSD") }
        val trading = await<com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl>()
        compose.runOnUiThread { trading.openOrderDetails(id, "", "EURUSD") }
        val details = await<com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsFragment>().requireView()
        var modify: android.view.View? = null
        stepUntil { modify = details.findViewById<android.view.View>(app.core.R.id.tradeButton); modify?.isShown == true && modify!!.hasOnClickListeners() }
        compose.runOnUiThread { modify!!.performClick() }
        await<ModifyCashOrderFragment>()
        waitForText("Send order")
        waitForText("%,.2f".format(java.util.Locale.US, account.total("EURUSD", 2000.0, price)))
        val newPrice = Math.round((price - 0.01) * 10_000) / 10_000.0
        // The field takes text once focused (focus enables it), as a tap before typing does.
        val priceField = compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("orderPrice")))
        priceField.performSemanticsAction(SemanticsActions.RequestFocus)
        compose.waitForIdle()
        // Cleared, the order is refused for its missing price.
        priceField.performTextReplacement("")
        compose.waitForIdle()
        compose.onNode(hasText("Send order") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Enter a price")
        // The new price typed key by key keeps its decimals.
        priceField.performSemanticsAction(SemanticsActions.RequestFocus)
        "%.4f".format(java.util.Locale.US, newPrice).forEach {
            priceField.performTextInput(it.toString())
            compose.waitForIdle()
        }
        // The order's 2000 EUR now cost that many USD at the new price.
        waitForText("%,.2f".format(java.util.Locale.US, account.total("EURUSD", 2000.0, newPrice)))
        assertEquals(listOf(Triple(id, 2000.0, price)), account.orders("EURUSD"))
        // Sent (the button lies below the fold, under the keypad's bar), the server's order takes the new price.
        compose.onNode(hasText("Send order") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        stepUntil { account.orders("EURUSD").map { Triple(it.first, it.second, Math.round(it.third * 10_000) / 10_000.0) } == listOf(Triple(id, 2000.0, newPrice)) }
    }

    /**
     * From the Portfolio in a fresh session (nothing has shown the selected account yet): the cash order's
     * modify opens the cash order screen, not the margin editor.
     */
    @Test
    fun modifyFromThePortfolioOpensTheCashOrderScreen() {
        account.placeLimit("EURUSD", 2000.0, 1.0)
        signInToMain("cash", "cash123")
        // The lists are never found idle (as in PortfolioJobsTest): the clock moves only as the steps move it.
        compose.mainClock.autoAdvance = false
        openTab(app.core.R.id.menuPortfolio)
        val portfolio = await<com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioCoordinator>()
        val api = dagger.hilt.android.EntryPointAccessors.fromApplication(compose.activity.applicationContext, app.core.AppSingletonComponent::class.java).api()
        val order = kotlinx.coroutines.runBlocking {
            kotlinx.coroutines.withTimeout(30_000) {
                com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo(api.ordersApi()).groups().first { it.isNotEmpty() }.single()
            }
        }
        // As a tap on the order's card does.
        compose.runOnUiThread { portfolio.openOrderDetails(order) }
        val details = await<com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsFragment>().requireView()
        var modify: android.view.View? = null
        stepUntil { modify = details.findViewById<android.view.View>(app.core.R.id.tradeButton); modify?.isShown == true && modify!!.hasOnClickListeners() }
        compose.runOnUiThread { modify!!.performClick() }
        await<ModifyCashOrderFragment>()
    }
}
