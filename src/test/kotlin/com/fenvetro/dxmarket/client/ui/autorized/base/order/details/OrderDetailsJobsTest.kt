package com.fenvetro.dxmarket.client.ui.autorized.base.order.details

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchCoordinator
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.aurora.wl.AppStartTest
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitAttachOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.ProtectedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.StopAttachOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.common.api.Decimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J58 from the start: an instrument's order details, shown from the trading screen, and its cancel. */
class OrderDetailsJobsTest : AppStartTest() {

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified T : Fragment> await(): T {
        repeat(300) {
            compose.waitForIdle()
            compose.activity.supportFragmentManager.all().filterIsInstance<T>().firstOrNull { it.view != null }?.let { return it }
            runCatching { compose.waitUntil(100) { false } }
        }
        throw AssertionError("${T::class.java.simpleName} was not shown")
    }

    /** Opens EURUSD's trading screen from the search tab, as a tapped search result does. */
    private fun openTradingScreen(): QuoteDetailsFlowCoordinatorImpl {
        openTab(app.core.R.id.menuSearch)
        val search = await<SearchCoordinator>()
        compose.runOnUiThread { search.openInstrumentDetails("EURUSD") }
        return await()
    }

    /** Places a buy limit order of [quantity] EURUSD at [price] on the demo user's USD account; gives the server's order. */
    private fun placeLimit(coordinator: QuoteDetailsFlowCoordinatorImpl, quantity: Double, price: Double): OrderTO = runBlocking {
        val api = coordinator.apiFactory.ordersApi()
        val request = OrderEditorRequest().apply {
            context.symbol = "EURUSD"
            context.accountKey = AccountKeyTO(101, "A101")
            template = ProtectedOrderTemplateTO().apply {
                main = PricedOrderTemplateTO().apply {
                    entryType = OrderEntryTypeTO().also { it.type = OrderEntryTypeEnum.LIMIT }
                    side = OrderOperationEnum.BUY
                    this.quantity = Decimal.encode(quantity)
                    this.price = Decimal.encode(price)
                }
                stopLoss = StopAttachOrderTemplateTO()
                takeProfit = LimitAttachOrderTemplateTO()
            }
        }
        assertEquals(ErrorTO.EMPTY, api.editor().sendAndAwait(request).error)
        withTimeout(10_000) {
            api.orders().toFlow().first { r -> r.orders.any { Decimal.toDouble(it.quantity) == quantity } }
                .orders.first { Decimal.toDouble(it.quantity) == quantity }
        }
    }

    @Test
    fun singleOrderDetailsShowTheOrderAndCancelItOnTheServer() {
        signInToMain()
        val trading = openTradingScreen()
        val order = placeLimit(trading, 3_000.0, 0.9)
        compose.runOnUiThread { trading.openOrderDetails(order.orderId, order.orderGroupId, "EURUSD") }

        val details = await<SingleOrderDetailsFragment>()
        val view = details.requireView()
        compose.waitUntil(10_000) { view.findViewById<Button>(app.core.R.id.executeButton)!!.visibility == android.view.View.VISIBLE }
        val shown = texts(view)
        assertTrue(shown.toString(), shown.any { it.contains("LIMIT") })
        assertTrue(shown.toString(), shown.any { it.contains(Decimal.format(order.price)) })

        compose.runOnUiThread { view.findViewById<Button>(app.core.R.id.executeButton)!!.performClick() }
        runBlocking {
            withTimeout(10_000) {
                trading.apiFactory.ordersApi().orders().toFlow().first { r -> r.orders.none { it.orderId == order.orderId } }
            }
        }
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
