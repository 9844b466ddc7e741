package com.fenvetro.aurora.mobile.android.presentation.portfolio

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.core.AppSingletonComponent
import dagger.hilt.android.EntryPointAccessors
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationSink
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.wl.AppStartTest
import com.fenvetro.standin.MarketProbe
import com.fenvetro.standin.StandInState
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitAttachOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.ProtectedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.StopAttachOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.common.api.Decimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** From the start: the Portfolio tab's lists, closing positions and cancelling orders. */
@Config(qualifiers = "w400dp-h1000dp")
class PortfolioJobsTest : AppStartTest() {

    /** Places an order for the current account through the app's own connection, as the order editor does. */
    private fun place(type: OrderEntryTypeEnum, quantity: Double, price: Double = Double.NaN, symbol: String = "EURUSD", accountKey: AccountKeyTO? = null) = runBlocking {
        withTimeout(15_000) {
            val component = EntryPointAccessors.fromApplication(compose.activity.applicationContext, AppSingletonComponent::class.java)
            val account = component.currentAccountInteractor().currentAccount.first().key
            val request = OrderEditorRequest().apply {
                context.symbol = symbol
                context.accountKey = accountKey ?: AccountKeyTO(account.id, account.code)
                template = ProtectedOrderTemplateTO().apply {
                    main = PricedOrderTemplateTO().apply {
                        entryType = OrderEntryTypeTO().also { it.type = type }
                        side = OrderOperationEnum.BUY
                        this.quantity = Decimal.encode(quantity)
                        if (!price.isNaN()) this.price = Decimal.encode(price)
                    }
                    stopLoss = StopAttachOrderTemplateTO()
                    takeProfit = LimitAttachOrderTemplateTO()
                }
            }
            assertEquals(ErrorTO.EMPTY, component.api().ordersApi().editor().sendAndAwait(request).error)
        }
    }

    /**
     * With items in the lists the test rule's idle checks time out (the lists are never found idle), so
     * the nodes are read straight from the compose views, and clock and looper are stepped by hand.
     */
    private fun nodes(): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun walk(v: View) {
            if (v is RootForTest) found += v.semanticsOwner.getAllSemanticsNodes(true)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        compose.runOnUiThread { walk(compose.activity.window.decorView) }
        return found
    }

    private fun described(description: String) =
        nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() == description }

    private fun count(description: String) = described(description).size

    private fun settle(what: String, condition: () -> Boolean) {
        repeat(300) {
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(30)
        }
        throw AssertionError(what + "\n" + nodes().joinToString("\n") { it.config.toString() })
    }

    private fun openPortfolio() {
        compose.mainClock.autoAdvance = false
        openTab(app.core.R.id.menuPortfolio)
    }

    private fun waitForCount(description: String, n: Int) = settle("$description: not $n") { count(description) == n }

    private fun waitForAnyText(text: String) =
        settle(text) { nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text) } } }

    /** Clicks the first node whose own description this is (a row's button also holds its icon's). */
    private fun click(description: String) {
        settle(description) { count(description) > 0 }
        compose.runOnUiThread { described(description).first().config[SemanticsActions.OnClick].action!!.invoke() }
    }

    /** Positions one by one and netted by instrument, then the orders tab, single and netted. */
    @Test
    fun portfolioListsPositionsAndOrdersSingleAndNet() {
        signInToMain()
        place(OrderEntryTypeEnum.MARKET, 1_000.0)
        place(OrderEntryTypeEnum.MARKET, 2_000.0)
        place(OrderEntryTypeEnum.LIMIT, 5_000.0, price = 0.6)
        openPortfolio()
        click("positions_tab")

        waitForCount("net_position_list_item", 2)
        click("aggregate_button")
        // one card for the instrument, with the two positions' sizes summed
        waitForAnyText("3,000")
        waitForCount("net_position_list_item", 0)

        click("orders_tab")
        waitForCount("order_list_item", 1)
        click("aggregate_button")
        waitForCount("net_order_list_item", 1)
    }

    /**
     * The close-all sheet dismissed by a tap outside closes nothing; one position closed from its
     * sheet, then the rest with close all.
     */
    @Test
    fun closeOnePositionThenAll() {
        signInToMain()
        place(OrderEntryTypeEnum.MARKET, 1_000.0)
        place(OrderEntryTypeEnum.MARKET, 2_000.0, symbol = "GBPUSD")
        openPortfolio()
        click("positions_tab")
        waitForCount("net_position_list_item", 2)

        click("close_all_button")
        settle("close-all sheet shown") { nodes().any { SemanticsActions.Dismiss in it.config } }
        click("Close sheet")
        settle("close-all sheet hidden") { nodes().none { SemanticsActions.Dismiss in it.config } }
        // reaches the server after any close the dismissal would have sent
        place(OrderEntryTypeEnum.MARKET, 3_000.0, symbol = "GBPUSD")
        waitForCount("net_position_list_item", 3)

        click("close_position_button")
        click("close_position")
        waitForCount("net_position_list_item", 2)

        click("close_all_button")
        click("close_all_positions")
        waitForCount("net_position_list_item", 0)
    }

    /** The single positions' Net P/L is the sum of their P/L as the server values them (quotes held still). */
    @Test
    fun singlePositionsNetPlIsTheirPlSummed() {
        MarketProbe.hold(server!!)
        signInToMain()
        place(OrderEntryTypeEnum.MARKET, 10_000.0)
        place(OrderEntryTypeEnum.MARKET, 20_000.0, symbol = "GBPUSD")
        openPortfolio()
        click("positions_tab")
        waitForCount("net_position_list_item", 2)
        val pl = MarketProbe.openPl(server!!, "demo")
        settle("Net P/L $pl") {
            nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
                .mapNotNull { it.text.replace("\u2212", "-").replace("+", "").replace(",", "").toDoubleOrNull() }
                .any { Math.abs(it - pl) < 0.005 }
        }
    }

    /** The order lists hold only the selected account's orders, single and netted. */
    @Test
    fun orderListsHoldOnlyTheSelectedAccountsOrders() {
        signInToMain()
        place(OrderEntryTypeEnum.LIMIT, 1_000.0, price = 0.6)
        val other = StandInState.accountCodes(server!!, "demo")[1]
        place(OrderEntryTypeEnum.LIMIT, 2_000.0, price = 1.0, symbol = "GBPUSD", accountKey = AccountKeyTO(other.drop(1).toInt(), other))
        assertEquals(1, StandInState.orders(server!!, "demo", "GBPUSD").size)
        openPortfolio()
        waitForCount("order_list_item", 1)
        click("aggregate_button")
        waitForCount("net_order_list_item", 1)
    }

    /** Closing the newer of two positions of an instrument closes it, and the older one stays whole. */
    @Test
    fun closingOnePositionLeavesTheOtherWhole() {
        signInToMain()
        place(OrderEntryTypeEnum.MARKET, 3_000.0)
        place(OrderEntryTypeEnum.MARKET, 1_000.0)
        openPortfolio()
        click("positions_tab")
        waitForCount("net_position_list_item", 2)
        // the newest first
        click("close_position_button")
        click("close_position")
        waitForCount("net_position_list_item", 1)
        assertEquals(listOf(3_000.0), StandInState.positions(server!!, "demo", "EURUSD"))
    }

    /**
     * A working order cancelled from its sheet; the other, cancelled elsewhere while its sheet is up,
     * gets the server's error when confirmed, and the list goes on.
     */
    @Test
    fun cancelAnOrder() {
        signInToMain()
        place(OrderEntryTypeEnum.LIMIT, 1_000.0, price = 0.6)
        place(OrderEntryTypeEnum.LIMIT, 2_000.0, price = 0.7)
        openPortfolio()
        waitForCount("order_list_item", 2)

        click("cancel_order_button")
        click("cancel_order")
        waitForCount("order_list_item", 1)

        val told = CopyOnWriteArrayList<String>()
        var channel: NotificationSink? = null
        compose.runOnUiThread { channel = compose.activity.notificationChannel }
        val listening = GlobalScope.launch(Dispatchers.IO) { channel!!.stream.collect { told += "${it.title}: ${it.description}" } }
        try {
            click("cancel_order_button")
            runBlocking {
                withTimeout(15_000) {
                    val repo = OrdersRepo(EntryPointAccessors.fromApplication(compose.activity.applicationContext, AppSingletonComponent::class.java).api().ordersApi())
                    repo.cancel(repo.groups().first().single())
                }
            }
            click("cancel_order")
            settle("error told: $told") { told.any { it.contains("no longer working") } }
            place(OrderEntryTypeEnum.LIMIT, 3_000.0, price = 0.8)
            waitForCount("order_list_item", 1)
        } finally {
            listening.cancel()
        }
    }
}
