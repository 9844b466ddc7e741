package com.fenvetro.aurora.mobile.android.presentation.orderentry

import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderFragment
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderFragment
import app.core.ViewIds
import com.fenvetro.aurora.wl.AppStartTest
import com.fenvetro.dxmarket.client.ui.generic.activity.MainFragment
import com.fenvetro.standin.CashAccountProbe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.abs

/**
 * J25, J26: the cash user's order screens in the main shell after sign-in, hosted as the trading
 * screen's flow hosts them (a nav host whose destination carries the arguments), against the
 * stand-in's cash account.
 */
class CashOrderJobsTest : AppStartTest() {
    private val account by lazy { CashAccountProbe(server!!, "cash") }

    private inline fun <reified F : Fragment> show(vararg args: Pair<String, Any>) {
        compose.runOnUiThread {
            val host = NavHostFragment()
            val main = compose.activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.first { it is MainFragment }
            main.childFragmentManager.beginTransaction().add(ViewIds.navHostContainer, host).commitNow()
            host.navController.graph = host.navController.createGraph(startDestination = "order") {
                fragment<F>("order") { args.forEach { (name, value) -> argument(name) { defaultValue = value } } }
            }
        }
        compose.waitForIdle()
    }

    /** J25: a buy that spends 2000 USD opens a EUR position worth that much; too little is refused. */
    @Test
    fun createCashOrderSpendsTheAmountEntered() {
        signInToMain("cash", "cash123")
        show<CreateCashOrderFragment>("symbol" to "EURUSD", "isBuy" to true)
        waitForText("Available")
        compose.onNodeWithTag("spend").performTextInput("100")
        waitForText("The amount must be between")
        clickText("Place order")
        compose.waitForIdle()
        assertTrue(account.positions("EURUSD").isEmpty())

        compose.onNodeWithTag("spend").performTextClearance()
        compose.onNodeWithTag("spend").performTextInput("2000")
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("The amount must be between", substring = true)).fetchSemanticsNodes().isEmpty() }
        clickText("Place order")
        compose.waitUntil(20_000) { account.positions("EURUSD").isNotEmpty() }
        val (quantity, price) = account.positions("EURUSD").single()
        assertTrue("bought $quantity at $price", quantity > 0 && abs(quantity * price - 2000) < 20)
    }

    /** J26: a working limit order's price is changed on the modify screen and the stand-in's order follows. */
    @Test
    fun modifyCashOrderChangesThePrice() {
        val price = Math.round(account.ask("EURUSD") * 0.9 * 10_000) / 10_000.0
        val id = account.placeLimit("EURUSD", 2000.0, price)
        signInToMain("cash", "cash123")
        show<ModifyCashOrderFragment>("orderId" to id)
        waitForText("Send order")
        val newPrice = price - 0.01
        compose.onNodeWithTag("orderPrice").performTextClearance()
        compose.onNodeWithTag("orderPrice").performTextInput("%.4f".format(newPrice))
        clickText("Send order")
        compose.waitUntil(20_000) { abs(account.orders("EURUSD").single().third - newPrice) < 1e-6 }
        assertEquals(id, account.orders("EURUSD").single().first)
    }
}
