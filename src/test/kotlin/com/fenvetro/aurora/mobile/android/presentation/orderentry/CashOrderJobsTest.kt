package com.fenvetro.aurora.mobile.android.presentation.orderentry

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderFragment
import app.core.ViewIds
import com.fenvetro.aurora.wl.AppStartTest
import com.fenvetro.dxmarket.client.ui.generic.activity.MainFragment
import com.fenvetro.standin.CashAccountProbe
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.abs

/**
 * J25: the cash user's order screen in the main shell after sign-in, hosted as the trading
 * screen's flow hosts it (a nav host whose destination carries the arguments), against the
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

    private fun spend() = compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("spend")))

    /** J25: a buy that spends 2000 USD opens a EUR position worth that much; too little is refused. */
    @Test
    fun createCashOrderSpendsTheAmountEntered() {
        signInToMain("cash", "cash123")
        show<CreateCashOrderFragment>("symbol" to "EURUSD", "isBuy" to true)
        waitForText("Available")
        spend().performTextInput("100")
        waitForText("The amount must be between")
        clickText("Place order")
        compose.waitForIdle()
        assertTrue(account.positions("EURUSD").isEmpty())

        spend().performTextClearance()
        spend().performTextInput("2000")
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("The amount must be between", substring = true)).fetchSemanticsNodes().isEmpty() }
        clickText("Place order")
        compose.waitUntil(20_000) { account.positions("EURUSD").isNotEmpty() }
        val (quantity, price) = account.positions("EURUSD").single()
        assertTrue("bought $quantity at $price", quantity > 0 && abs(quantity * price - 2000) < 20)
    }
}
