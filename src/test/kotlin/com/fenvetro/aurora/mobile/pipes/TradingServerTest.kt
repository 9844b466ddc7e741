package com.fenvetro.aurora.mobile.pipes

import app.core.ConnectionConfig
import app.core.ConnectionSpec
import app.core.ConnectionSpecProvider
import app.core.FactoryCreator
import app.core.FeedType
import app.core.RetryPolicy
import app.core.SocketConnector
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.mobile.pipes.coroutines.toDuplexFlow
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountProvider
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitAttachOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.ProtectedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.template.StopAttachOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryTO
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionActionProvider
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.api.util.ListTO
import com.fenvetro.pipestone.common.api.Decimal
import com.fenvetro.standin.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Trading jobs (order entry, positions, closing, cancelling) through the client against the stand-in server. */
class TradingServerTest {
    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own freshly started
     * server. Port 0 lets the server choose the port, and the connector reads the real one back
     * from server.port.
     */
    private val server = StandInServer(0).start()
    /**
     * The provider returns a new ConnectionSpec each time the client asks for one. Its retry
     * policy sleeps 300 ms on the calling thread and returns true every time.
     */
    private val client = PipestoneClient(object : ConnectionSpecProvider {
        override fun nextConnectionSpec() = ConnectionSpec(
            SocketConnector("127.0.0.1", server.port, 2_000, 10_000),
            object : RetryPolicy {
                override fun onBegin() {}
                override fun onEnd() {}
                override fun waitBeforeRetry() = true.also { Thread.sleep(300) }
            },
            ConnectionConfig.Builder(35, FactoryCreator().createFactory(35)).build(),
        )
    })
    /**
     * The editor action provider is taken once per instance and shared by all three tests; it is
     * only sent on after login has run.
     */
    private val editor = client.getActionProvider<OrderEditorRequest, OrderEditorResponse>(OrderEditorRequestProvider.INSTANCE)
    /**
     * Account 101 goes into every order's account key (named "A101") and the login request, and
     * balance uses it to pick the account out of the accounts response.
     */
    private val account = 101

    /**
     * Runs after every test, failed ones included, so no client connection or server outlives its
     * test.
     */
    @After
    fun tearDown() {
        client.disconnect(true)
        server.stop()
    }

    /**
     * Opens the feed by name through an anonymous FeedType, sends the single request as the duplex
     * flow's only upstream value, and returns the first update that passes until. There is no
     * timeout: it waits until a matching update arrives, and first throws NoSuchElementException
     * if the flow ends without one.
     */
    private fun <Req, T> feed(name: String, request: Req, until: (T) -> Boolean): T = runBlocking {
        client.getDataProvider<Req, T>(object : FeedType(name) {}).toDuplexFlow(flowOf(request)).first(until)
    }

    /**
     * NaN stands for "not given": price and stop loss are encoded only when they are numbers. The
     * take-profit template is always left empty, and callers set its price afterwards when they
     * need one. Quantity is always encoded, 0.0 included.
     */
    private fun order(type: OrderEntryTypeEnum, side: OrderOperationEnum, quantity: Double, price: Double = Double.NaN,
                      stopLoss: Double = Double.NaN, ctx: (OrderEditorRequest) -> Unit = { it.context.symbol = "EURUSD" }) =
        OrderEditorRequest().apply {
            // ctx runs first and the account key is set after it, so any account key a ctx sets is
            // overwritten. A caller's own ctx replaces the default one, so no symbol is set unless
            // that ctx sets it.
            ctx(this)
            context.accountKey = AccountKeyTO(account, "A$account")
            val main = PricedOrderTemplateTO().apply {
                entryType = OrderEntryTypeTO().also { it.type = type }
                this.side = side
                this.quantity = Decimal.encode(quantity)
                if (!price.isNaN()) this.price = Decimal.encode(price)
            }
            template = ProtectedOrderTemplateTO().apply {
                this.main = main
                this.stopLoss = StopAttachOrderTemplateTO().also { if (!stopLoss.isNaN()) it.price = Decimal.encode(stopLoss) }
                this.takeProfit = LimitAttachOrderTemplateTO()
            }
        }

    /**
     * client.start(false) comes before the pending-auth wait. The whole exchange must finish
     * within 10 s or withTimeout throws TimeoutCancellationException. LoginResultTO::isSuccessful
     * is handed to the action as its result check.
     */
    private fun login() = runBlocking {
        client.start(false)
        withTimeout(10_000) {
            client.pendingAuth().toFlow().first().connection.action(LoginProvider.INSTANCE, LoginResultTO::isSuccessful)
                .sendAndAwait(LoginRequestTO(CredentialsTO("demo", "demo123"), AccountKeyTO(account, "")))
        }
    }

    /**
     * Both lookups use first, so a missing account 101 or a missing "BALANCE" metric ends in
     * NoSuchElementException.
     */
    private fun balance(accounts: AccountsResponseTO) =
        Decimal.toDouble(accounts.accounts.first { it.key.id == account }.accMetrics.first { it.type == "BALANCE" }.value)

    /**
     * Buys 10,000 at market, then closes 4,000 of that position. The first close step checks that
     * the fill price, the position and the balance agree. The second checks that 6,000 stay open
     * and that the balance has taken the realised profit.
     */
    @Test
    fun marketOrderFillsAtTheQuoteAndPartialCloseRealisesProfitIntoTheBalance() = runBlocking {
        login()
        val placed = editor.sendAndAwait(order(OrderEntryTypeEnum.MARKET, OrderOperationEnum.BUY, 10_000.0))
        assertEquals(ErrorTO.EMPTY, placed.error)
        val fill = Decimal.toDouble(placed.issueDetails.price)
        // The until check skips updates that come before the position appears; single then
        // requires exactly one position.
        val position = feed<PositionsRequestTO, PositionResponseTO>("PositionsProvider", PositionsRequestTO()) { it.positions.isNotEmpty() }.positions.single()
        assertEquals(10_000.0, Decimal.toDouble(position.quantity), 0.0)
        assertEquals(fill, Decimal.toDouble(position.openPrice), 1e-9)
        // The type parameters come from balance's argument, and { true } takes the first accounts
        // update.
        val afterOpen = balance(feed(AccountProvider.INSTANCE.name, AccountsRequestTO()) { true })
        // The expected value takes the balance before the trade as 10,000, so only the commission
        // has left it; the tolerance is 0.011.
        assertEquals(10_000 - Decimal.toDouble(placed.issueDetails.commission), afterOpen, 0.011)

        val close = client.getActionProvider<ClosePositionRequestTO, ClosePositionResponseTO>(ClosePositionActionProvider.INSTANCE)
        // positionCode is set so that the 4,000 come off this position and not some other one on
        // the instrument.
        val response = close.sendAndAwait(ClosePositionRequestTO(position.accountKey, position.instrument.id, Decimal.encode(4_000.0)).also { it.positionCode = position.code })
        assertEquals(ErrorTO.EMPTY, response.error)
        val left = feed<PositionsRequestTO, PositionResponseTO>("PositionsProvider", PositionsRequestTO()) { true }
        assertEquals(6_000.0, Decimal.toDouble(left.positions.single().quantity), 0.0)
        assertEquals(6_000.0, Decimal.toDouble(left.aggregatedPositions.single().quantity), 0.0)
        // the 4000 closed at the trade's price: the balance moves by their profit less the commission
        val closeFill = Decimal.toDouble(feed<Any?, ListTO<OrderHistoryTO>>("TradesHistoryProvider", null) { it.size == 2 }[0].price)
        val afterClose = balance(feed(AccountProvider.INSTANCE.name, AccountsRequestTO()) { true })
        // For example, with fill 1.1000 and closeFill 1.1010: profit is 4,000 × 0.0010 = 4.00,
        // commission is 4,000 × 1.1010 × 0.00002 ≈ 0.088, so the balance rises by about 3.912,
        // checked within 0.02.
        assertEquals(afterOpen + 4_000 * (closeFill - fill) - 4_000 * closeFill * 0.00002, afterClose, 0.02)
    }

    @Test
    fun editorRefusesPricesOnTheWrongSideAndOddQuantities() {
        login()
        // A buy limit at 5.0 lies far from EURUSD's quote, and the server answers with the code
        // error_price.
        val bad = runBlocking { editor.sendAndAwait(order(OrderEntryTypeEnum.LIMIT, OrderOperationEnum.BUY, 10_000.0, price = 5.0)) }
        assertEquals("error_price", bad.error.code)
        // 1,500 is not a multiple of 1,000, so the sell is refused with the exact message checked
        // below.
        val odd = runBlocking { editor.sendAndAwait(order(OrderEntryTypeEnum.MARKET, OrderOperationEnum.SELL, 1_500.0)) }
        assertEquals("Quantity must be a multiple of 1000", odd.error.message)
        // the editor feed prices an order too large for the account's funds by the margin tiers
        val model = feed<OrderEditorRequest, OrderEditorResponse>(OrderEditorRequestProvider.INSTANCE.name,
            order(OrderEntryTypeEnum.MARKET, OrderOperationEnum.BUY, 5_000_000.0)) { true }
        assertEquals(ErrorTO.EMPTY, model.validationDetails.error)
        assertEquals("error_insufficient_margin", model.issueDetails.error.code)
        val price = Decimal.toDouble(model.issueDetails.price)
        // The margin is tiered: the first 1,000,000 at 0.0333 and the remaining 4,000,000 at 0.05.
        // At price 1.1 that is (33,300 + 200,000) × 1.1 = 256,630.
        assertEquals((1_000_000 * 0.0333 + 4_000_000 * 0.05) * price, Decimal.toDouble(model.issueDetails.margin), 0.01)
    }

    @Test
    fun stopLossAndTakeProfitFormAnOcoPairThatOneCancelRemoves() {
        login()
        runBlocking { editor.sendAndAwait(order(OrderEntryTypeEnum.MARKET, OrderOperationEnum.BUY, 2_000.0)) }
        val position = feed<PositionsRequestTO, PositionResponseTO>("PositionsProvider", PositionsRequestTO()) { it.positions.isNotEmpty() }.positions.single()
        val open = Decimal.toDouble(position.openPrice)
        // The ctx lambda replaces the default one, so the MODIFY request names the position by
        // code and carries no symbol. Its quantity is 0.0, and the stop loss sits 0.01 below the
        // open price.
        val protect = order(OrderEntryTypeEnum.MODIFY, OrderOperationEnum.SELL, 0.0, stopLoss = open - 0.01) { it.context.positionCode = position.code }
        (protect.template as ProtectedOrderTemplateTO).takeProfit.price = Decimal.encode(open + 0.01)
        assertEquals(ErrorTO.EMPTY, runBlocking { editor.sendAndAwait(protect) }.error)
        // The wait lasts until both the stop and the limit order are listed.
        val orders = feed<OrdersRequestTO, OrderResponseTO>("OrdersProvider", OrdersRequestTO()) { it.orders.size == 2 }.orders
        // A single distinct orderGroupId shows that the two orders form one group.
        assertEquals(1, orders.map { it.orderGroupId }.distinct().size)
        // No provider instance is imported for cancels, so the action is opened by its feed name.
        val cancel = client.getActionProvider<OrderCancelRequest, OrderCancelResponse>(object : FeedType("OrderCancelActionProvider") {})
        assertEquals(ErrorTO.EMPTY, runBlocking { cancel.sendAndAwait(OrderCancelRequest(orders[0].orderId)) }.error)
        // The first orders update after cancelling one order must already be empty: cancelling one
        // member removed both.
        assertTrue(feed<OrdersRequestTO, OrderResponseTO>("OrdersProvider", OrdersRequestTO()) { true }.orders.isEmpty())
    }
}
