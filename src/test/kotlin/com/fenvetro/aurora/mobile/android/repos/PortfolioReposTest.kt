/*
 * Runs the order and position repositories end to end over a socket. Each test gets a new
 * StandInServer on a free port and a PipestoneClient bound to it, logs in, places orders through
 * the order editor action, and reads them back through PositionsRepo and OrdersRepo. The mapper
 * test builds an OrderTO by hand and needs no connection. Server and client are instance fields,
 * so JUnit makes a new pair for every test, and tearDown releases both.
 */
package com.fenvetro.aurora.mobile.android.repos

import app.core.ConnectionConfig
import app.core.ConnectionSpec
import app.core.ConnectionSpecProvider
import app.core.FactoryCreator
import app.core.OrderMappers
import app.core.OrdersApi
import app.core.PositionsApi
import app.core.RetryPolicy
import app.core.SocketConnector
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountKey
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.aurora.mobile.android.repos.order.model.SingleOrderData
import com.fenvetro.aurora.mobile.android.repos.position.PositionsRepo
import com.fenvetro.aurora.mobile.pipes.PipestoneClient
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO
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
import com.fenvetro.standin.StandInServer
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The portfolio repos (orders, net positions, cancel, close all) through the client against the stand-in server. */
class PortfolioReposTest {
    /**
     * Port 0 takes any free port, so the connector below reads the real one from server.port.
     */
    private val server = StandInServer(0).start()
    private val client = PipestoneClient(object : ConnectionSpecProvider {
        override fun nextConnectionSpec() = ConnectionSpec(
            SocketConnector("127.0.0.1", server.port, 2_000, 10_000),
            object : RetryPolicy {
                override fun onBegin() {}
                override fun onEnd() {}
                // Pauses 300 ms on the calling thread before each retry and always answers true.
                override fun waitBeforeRetry() = true.also { Thread.sleep(300) }
            },
            ConnectionConfig.Builder(35, FactoryCreator().createFactory(35)).build(),
        )
    })
    private val ordersApi = OrdersApi(client)
    /**
     * Account 101 is used for the login and for every order key and close key.
     */
    private val account = 101

    @After
    fun tearDown() {
        client.disconnect(true)
        server.stop()
    }

    /**
     * Sends one EURUSD buy through the order editor and fails the test unless the reply error is
     * ErrorTO.EMPTY. NaN means not given: the price is then left unset, and the stop loss template
     * is still attached but has no price. Take profit is always an empty template.
     */
    private suspend fun place(type: OrderEntryTypeEnum, quantity: Double, price: Double = Double.NaN, stopLoss: Double = Double.NaN) {
        val request = OrderEditorRequest().apply {
            context.symbol = "EURUSD"
            context.accountKey = AccountKeyTO(account, "A$account")
            template = ProtectedOrderTemplateTO().apply {
                main = PricedOrderTemplateTO().apply {
                    entryType = OrderEntryTypeTO().also { it.type = type }
                    side = OrderOperationEnum.BUY
                    this.quantity = Decimal.encode(quantity)
                    if (!price.isNaN()) this.price = Decimal.encode(price)
                }
                this.stopLoss = StopAttachOrderTemplateTO().also { if (!stopLoss.isNaN()) it.price = Decimal.encode(stopLoss) }
                takeProfit = LimitAttachOrderTemplateTO()
            }
        }
        assertEquals(ErrorTO.EMPTY, ordersApi.editor().sendAndAwait(request).error)
    }

    @Test
    fun netPositionSumsItsPositionsAndOrderListHidesProtectionOrders() = runBlocking {
        // Login goes over the first connection that pendingAuth offers, and the orders are placed
        // only once it has answered. A rejected login ends the test with an exception.
        client.start(false)
        // Bounds the whole exchange at 15 seconds, so a stalled connection fails the test instead
        // of blocking runBlocking.
        withTimeout(15_000) {
            client.pendingAuth().toFlow().first().connection.action(LoginProvider.INSTANCE, LoginResultTO::isSuccessful)
                .sendAndAwait(LoginRequestTO(CredentialsTO("demo", "demo123"), AccountKeyTO(account, "")))
            // Two market buys open positions: 1,000 with a stop loss at 0.8, and 2,000. The limit
            // buy of 3,000 at 0.9 is expected to stay pending.
            place(OrderEntryTypeEnum.MARKET, 1_000.0, stopLoss = 0.8)
            place(OrderEntryTypeEnum.MARKET, 2_000.0)
            place(OrderEntryTypeEnum.LIMIT, 3_000.0, price = 0.9)
            val positionsRepo = PositionsRepo(PositionsApi(client))
            val ordersRepo = OrdersRepo(ordersApi)

            // Waits past empty emissions and expects a single net EURUSD position.
            val net = positionsRepo.aggregatedPositions().first { it.isNotEmpty() }.single()
            // Positions are expected in reverse order of placement, so the last one, the first
            // order placed, carries the 0.8 stop loss.
            assertEquals(listOf(2_000, 1_000), net.positions.map { (it.size as DecimalNumber).value.toInt() })
            // 1,000 + 2,000 = 3,000. compareTo ignores scale, which BigDecimal equals would not.
            assertEquals(0, BigDecimal(3_000).compareTo((net.size as DecimalNumber).value))
            assertTrue(net.positions.last().stopLoss != null)

            // the stop loss of the first position is an order too, but only the limit order is listed
            val groups = ordersRepo.groups().first()
            assertEquals(OrderData.Type.LIMIT, (groups.single() as SingleOrderData).order.type)
            // After the only group is cancelled, the next read must be empty.
            ordersRepo.cancel(groups.single())
            assertTrue(ordersRepo.groups().first().isEmpty())

            positionsRepo.closeAll(AccountKey(account, "A$account"))
            assertTrue(positionsRepo.positions().first().isEmpty())
        }
    }

    @Test
    fun orderMapperDropsEmptyNoteGroupAndProtections() {
        // Note, OCO group and take profit stay at their defaults and are expected to come out
        // null. stopLoss.price is set on the stop loss object the OrderTO already holds.
        val order = OrderMappers.toOrderData(OrderTO().apply {
            orderId = "7"
            quantity = Decimal.encode(-5.0)
            price = Decimal.encode(1.25)
            stopLoss.price = Decimal.encode(1.3)
        })
        assertNull(order.note)
        assertNull(order.ocoGroupId)
        assertNull(order.takeProfit)
        assertEquals(0, BigDecimal("1.3").compareTo((order.stopLoss as DecimalNumber).value))
        // A quantity of -5 must keep its sign through the mapper.
        assertEquals(-1, (order.quantity as DecimalNumber).value.signum())
    }
}
