package com.fenvetro.aurora.mobile.android.presentation.portfolio

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import app.core.AppSingletonComponent
import app.core.en0
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.wl.AppStartTest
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/** J22–J24 from the start: the Portfolio tab's lists, closing positions and cancelling orders. */
class PortfolioJobsTest : AppStartTest() {

    /** Places an order for the current account through the app's own connection, as the order editor does. */
    private fun place(type: OrderEntryTypeEnum, quantity: Double, price: Double = Double.NaN, symbol: String = "EURUSD") = runBlocking {
        withTimeout(15_000) {
            val account = org.koin.core.context.GlobalContext.get().get<CurrentAccountInteractor>().currentAccount.first().key
            val request = OrderEditorRequest().apply {
                context.symbol = symbol
                context.accountKey = AccountKeyTO(account.id, account.code)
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
            val api = en0.a(compose.activity.applicationContext, AppSingletonComponent::class.java).api()
            assertEquals(ErrorTO.EMPTY, api.ordersApi().editor().sendAndAwait(request).error)
        }
    }

    private fun count(description: String) =
        compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().size

    private fun waitForCount(description: String, n: Int) =
        compose.waitUntil(20_000) { count(description) == n }

    private fun click(description: String) =
        compose.onAllNodes(hasContentDescription(description))[0].performClick()

    /** J22: positions one by one and netted by instrument, then the orders tab, single and netted. */
    @Test
    fun portfolioListsPositionsAndOrdersSingleAndNet() {
        signInToMain()
        place(OrderEntryTypeEnum.MARKET, 1_000.0)
        place(OrderEntryTypeEnum.MARKET, 2_000.0)
        place(OrderEntryTypeEnum.LIMIT, 3_000.0, price = 0.5)
        openTab(app.core.R.id.menuPortfolio)

        waitForCount("net_position_list_item", 2)
        assertEquals(2, compose.onAllNodesWithText("EURUSD").fetchSemanticsNodes().size)
        click("aggregate_button")
        // one card for the instrument, with the two positions' sizes summed
        waitForText("3,000")
        waitForCount("net_position_list_item", 0)

        click("orders_tab")
        waitForCount("single_button", 1)
        click("single_button")
        waitForCount("order_list_item", 1)
    }

    /** J23: one position closed from its sheet, then the rest with close all. */
    @Test
    fun closeOnePositionThenAll() {
        signInToMain()
        place(OrderEntryTypeEnum.MARKET, 1_000.0)
        place(OrderEntryTypeEnum.MARKET, 2_000.0, symbol = "GBPUSD")
        place(OrderEntryTypeEnum.MARKET, 3_000.0, symbol = "GBPUSD")
        openTab(app.core.R.id.menuPortfolio)
        waitForCount("net_position_list_item", 3)

        click("close_position_button")
        click("close_position")
        waitForCount("net_position_list_item", 2)

        click("close_all_button")
        click("close_all_positions")
        waitForCount("net_position_list_item", 0)
    }

    /** J24: a working order cancelled from its sheet. */
    @Test
    fun cancelAnOrder() {
        signInToMain()
        place(OrderEntryTypeEnum.LIMIT, 1_000.0, price = 0.5)
        place(OrderEntryTypeEnum.STOP, 2_000.0, price = 5.0)
        openTab(app.core.R.id.menuPortfolio)
        click("orders_tab")
        waitForCount("order_list_item", 2)

        click("cancel_order_button")
        click("cancel_order")
        waitForCount("order_list_item", 1)
    }
}
