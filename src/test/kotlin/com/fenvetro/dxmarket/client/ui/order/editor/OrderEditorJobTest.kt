package com.fenvetro.dxmarket.client.ui.order.editor

import app.core.ConnectionConfig
import app.core.ConnectionSpec
import app.core.ConnectionSpecProvider
import app.core.FactoryCreator
import app.core.Feed
import app.core.FeedListener
import app.core.FeedRequest
import app.core.FeedType
import app.core.OrderContext
import app.core.OrderRequestCallback
import app.core.OrderResponseHandler
import app.core.RetryPolicy
import app.core.SocketConnector
import com.fenvetro.aurora.mobile.pipes.PipestoneClient
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.mobile.pipes.coroutines.toDuplexFlow
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.common.api.Decimal
import com.fenvetro.standin.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** J53: an order entered in the editor's order context is validated by the server's editor feed and placed by it. */
class OrderEditorJobTest {
    private val server = StandInServer(0).start()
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

    @After
    fun tearDown() {
        client.disconnect(true)
        server.stop()
    }

    private fun login() = runBlocking {
        client.start(false)
        withTimeout(10_000) {
            client.pendingAuth().toFlow().first().connection.action(LoginProvider.INSTANCE, LoginResultTO::isSuccessful)
                .sendAndAwait(LoginRequestTO(CredentialsTO("demo", "demo123"), AccountKeyTO(101, "")))
        }
    }

    /** What the editor's response handler hears: the validation result, or the error. */
    private fun validation(response: OrderEditorResponse): ErrorTO {
        var result = ErrorTO.EMPTY
        response.accept(object : OrderResponseHandler {
            override fun onError(error: ErrorTO) { result = error }
            override fun onValidationDetails(details: OrderValidationDetailsTO) { result = details.result }
            override fun onIssueDetails(details: OrderIssueDetailsTO) {}
        })
        return result
    }

    @Test
    fun enteredOrderIsValidatedByTheEditorFeedAndPlacedThroughTheRequestSender() {
        login()
        val answers = LinkedBlockingQueue<OrderEditorResponse>()
        val feed: Feed<Any> = client.getFeed(FeedRequest(OrderEditorRequestProvider.INSTANCE, "oe_CREATE_EURUSD"))
        feed.addListener(object : FeedListener.Adapter() {
            override fun onOrderCancelled(feed: Feed<*>?) {
                (feed?.data as? OrderEditorResponse)?.let(answers::add)
            }
        })
        val context = OrderContext()
        context.setFeed(feed)
        context.reload()
        val model = answers.poll(10, TimeUnit.SECONDS)!!.orderEditor
        context.update(model)
        assertEquals("EURUSD", context.getInstrument().symbol)
        assertFalse(context.isValid())

        // a quantity the instrument does not take comes back as the validation message
        assertTrue(context.setOrderType(model.entryTypes.first { it.type == OrderEntryTypeEnum.MARKET }))
        context.quantity.setText("1500")
        context.reload()
        // (answers to the type change alone, still without a quantity, may come first)
        val messages = generateSequence { answers.poll(10, TimeUnit.SECONDS) }.map { validation(it).message }
        assertEquals("Quantity must be a multiple of 1000", messages.first { it == null || !it.startsWith("Quantity must be between") })

        context.quantity.setText("2000")
        assertTrue(context.isValid())
        val placed = LinkedBlockingQueue<Any>()
        client.getRequestSender(OrderEditorRequestProvider.INSTANCE).send(context.createRequest(), object : OrderRequestCallback {
            override fun onFailure(request: Any?) { placed.add("failed") }
            override fun onResponse(request: Any?, response: Any?) { placed.add(response!!) }
        })
        assertEquals(ErrorTO.EMPTY, validation(placed.poll(10, TimeUnit.SECONDS) as OrderEditorResponse))
        val positions = runBlocking {
            client.getDataProvider<PositionsRequestTO, PositionResponseTO>(object : FeedType("PositionsProvider") {})
                .toDuplexFlow(flowOf(PositionsRequestTO())).first { it.positions.isNotEmpty() }
        }
        assertEquals(2_000.0, Decimal.toDouble(positions.positions.single().quantity), 0.0)
    }
}
