/*
 * Drives HistoryRepo end to end against a StandInServer. After login it makes one filled market
 * sell and one cancelled limit buy, then reads order history and trades for a period held in a
 * MutableStateFlow. It finally moves that period into the past and expects an empty result. The
 * mapper test converts one hand-built OrderHistoryTO with no connection. Each test gets its own
 * server and client, released in tearDown.
 */
package com.fenvetro.aurora.mobile.android.repos.history

import app.core.ConnectionConfig
import app.core.ConnectionSpec
import app.core.ConnectionSpecProvider
import app.core.FactoryCreator
import app.core.HistoryApi
import app.core.OrderHistoryMapper
import app.core.OrdersApi
import app.core.RetryPolicy
import app.core.SocketConnector
import com.fenvetro.aurora.mobile.android.repos.history.model.HistoryPeriod
import com.fenvetro.aurora.mobile.android.repos.history.model.OrderHistoryData
import com.fenvetro.aurora.mobile.android.repos.history.model.OrderHistoryData.Status
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeSideData
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo
import com.fenvetro.aurora.mobile.pipes.PipestoneClient
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.ProtectedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryStatusEnum
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryTO
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import java.math.BigDecimal
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.common.api.Decimal
import com.fenvetro.standin.StandInServer
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Order history and trades through the client against the stand-in server. */
class HistoryRepoTest {
    private val server = StandInServer(0).start()
    private val client = PipestoneClient(object : ConnectionSpecProvider {
        override fun nextConnectionSpec() = ConnectionSpec(
            SocketConnector("127.0.0.1", server.port, 2_000, 10_000),
            object : RetryPolicy {
                override fun onBegin() {}
                override fun onEnd() {}
                // Retries after a 300 ms pause, always answering true.
                override fun waitBeforeRetry() = true.also { Thread.sleep(300) }
            },
            ConnectionConfig.Builder(35, FactoryCreator().createFactory(35)).build(),
        )
    })
    private val ordersApi = OrdersApi(client)
    private val account = 101

    @After
    fun tearDown() {
        client.disconnect(true)
        server.stop()
    }

    /**
     * Places one EURUSD order on the given side with neither a stop loss nor a take profit
     * template. A NaN price leaves the price unset, and any reply error other than ErrorTO.EMPTY
     * fails the test.
     */
    private suspend fun place(type: OrderEntryTypeEnum, side: OrderOperationEnum, quantity: Double, price: Double = Double.NaN) {
        val request = OrderEditorRequest().apply {
            context.symbol = "EURUSD"
            context.accountKey = AccountKeyTO(account, "A$account")
            template = ProtectedOrderTemplateTO().apply {
                main = PricedOrderTemplateTO().apply {
                    entryType = OrderEntryTypeTO().also { it.type = type }
                    this.side = side
                    this.quantity = Decimal.encode(quantity)
                    if (!price.isNaN()) this.price = Decimal.encode(price)
                }
            }
        }
        assertEquals(ErrorTO.EMPTY, ordersApi.editor().sendAndAwait(request).error)
    }

    @Test
    fun historyOfThePeriodListsFillsCancelsAndTrades() = runBlocking {
        client.start(false)
        // 20 seconds bounds the login, two orders, a cancel and the history reads together.
        withTimeout(20_000) {
            client.pendingAuth().toFlow().first().connection.action(LoginProvider.INSTANCE, LoginResultTO::isSuccessful)
                .sendAndAwait(LoginRequestTO(CredentialsTO("demo", "demo123"), AccountKeyTO(account, "")))
            // The sell is expected to fill and the limit buy at 0.9 to stay open, so that
            // cancelling it yields the second status checked below.
            place(OrderEntryTypeEnum.MARKET, OrderOperationEnum.SELL, 1_000.0)
            place(OrderEntryTypeEnum.LIMIT, OrderOperationEnum.BUY, 2_000.0, price = 0.9)
            val ordersRepo = OrdersRepo(ordersApi)
            // Waits for the open orders to appear, expects exactly one group, the limit order, and
            // cancels it.
            ordersRepo.cancel(ordersRepo.groups().first { it.isNotEmpty() }.single())

            val repo = HistoryRepo(HistoryApi(client))
            // Today comes from the local clock, so a one-day period from today to today covers the
            // orders just made.
            val today = LocalDate.now()
            val period = MutableStateFlow(HistoryPeriod(today, today))

            // Waits for at least three rows rather than an exact count and checks with
            // containsAll, so other statuses may appear. The assertion message prints the statuses
            // on failure.
            val statuses = repo.observeHistory(period, flowOf(account)).first { it.size >= 3 }.map { it.status }
            assertTrue(statuses.toString(), statuses.containsAll(listOf(Status.DIRECT_EXCHANGE_ORDER_FILLED, Status.ORDER_CANCELLED)))
            // only the fill is a trade, on the side it was dealt
            val trade = repo.observeTrades(period, flowOf(account)).first().single()
            assertEquals(TradeSideData.SELL, trade.tradeSide)
            assertEquals("EURUSD", trade.symbol)

            // a period that ended before today holds nothing
            val trades = repo.observeTrades(period, flowOf(account))
            period.value = HistoryPeriod(today.minusDays(7), today.minusDays(1))
            assertTrue(trades.first().isEmpty())
        }
    }

    @Test
    fun orderHistoryMapperKeepsSideStatusAndReason() {
        // Only id, side, status, quantity and reason are set. The test expects side and status to
        // map to the model enums of the same name, and the reason text to pass through unchanged.
        val data = OrderHistoryMapper.toOrderHistoryData(OrderHistoryTO().apply {
            orderId = "42"
            side = OrderOperationEnum.SELL
            status = OrderHistoryStatusEnum.ORDER_REJECTED
            quantity = Decimal.encode(3.0)
            reason = "Not enough margin"
        })
        assertEquals(OrderHistoryData.Side.SELL, data.side)
        assertEquals(Status.ORDER_REJECTED, data.status)
        assertEquals("Not enough margin", data.reason)
        // Uses compareTo rather than equals, so a scale difference such as 3 against 3.0 does not
        // fail the check.
        assertEquals(0, BigDecimal(3).compareTo((data.quantity as DecimalNumber).value))
    }
}
