package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import app.core.ApiFactory
import app.core.EditorParamsHolder
import app.core.ErrorMessageResolver
import app.core.HasFeeds
import app.core.Navigator2
import app.core.OrderContext
import app.core.OrderEntryProvider
import app.core.OrderRequestCallback
import app.core.StringProvider
import app.core.getAppScope
import com.fenvetro.aurora.wl.AppStartTest
import com.fenvetro.dxmarket.client.transport.accounts.PipestoneAccountObservablesApi
import com.fenvetro.dxmarket.client.transport.ordereditor.PipestoneOrderEditorActions
import com.fenvetro.dxmarket.client.transport.ordereditor.PipestoneOrderEditorObservables
import com.fenvetro.dxmarket.client.transport.positions.PipestonePositionsObservablesImpl
import com.fenvetro.dxmarket.client.transport.positions.Position
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.pipestone.common.api.Decimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.util.concurrent.CopyOnWriteArrayList

/**
 * J55 from the start: signed in, the demo user holds a EURUSD position; the close screen's exchange
 * (as the position details flow builds it over the app's own connection) closes part of it, then
 * refuses a size the position does not have with the server's message.
 */
class PositionCloseJobsTest : AppStartTest() {
    private lateinit var feeds: HasFeeds
    private val positions = CopyOnWriteArrayList<List<Position>>()

    private fun <T : Any> await(what: String, value: () -> T?): T {
        var found: T? = null
        runCatching { compose.waitUntil(20_000) { found = value(); found != null } }
        return found ?: throw AssertionError("no $what")
    }

    private fun eurusd(): Position? = positions.lastOrNull()?.firstOrNull { it.symbol() == "EURUSD" }

    /** Signs in from the start and buys [quantity] EURUSD at market through the editor action. */
    private fun holdEurusd(quantity: Double): Position {
        signInToMain()
        feeds = compose.activity.getAppScope().b().b()
        PipestonePositionsObservablesImpl(feeds, ApiFactory(feeds as Navigator2)).positionList().subscribe { positions += it }
        feeds.getRequestSender(OrderEditorRequestProvider.INSTANCE).send(OrderEditorRequest().apply {
            context = OrderEditorContextTO().apply { action = "CREATE"; symbol = "EURUSD" }
            template = OrderTemplateTO().apply {
                entryType = OrderEntryTypeTO().apply { type = OrderEntryTypeEnum.MARKET }
                side = OrderOperationEnum.BUY
                this.quantity = Decimal.encode(quantity)
            }
        }, object : OrderRequestCallback {
            override fun onFailure(request: Any?) {}
            override fun onResponse(request: Any?, response: Any?) {}
        })
        return await("EURUSD position") { eurusd() }
    }

    private fun closeExchange(position: Position, onClosed: () -> Unit): PositionCloseExchange {
        val resources = compose.activity.resources
        val errors = object : StringProvider {}
        val model = PositionCloseOrderEditorModelImpl(
            position, SizeEntries, errors, errors, EditorParamsHolder(),
            PipestoneOrderEditorActions(feeds, ErrorMessageResolver(resources)),
            PipestoneOrderEditorObservables(feeds, PipestonePositionsObservablesImpl(feeds, ApiFactory(feeds as Navigator2)), PipestoneAccountObservablesApi(feeds)),
        )
        return PositionCloseExchangeImpl(model, resources, onClosed)
    }

    @Test
    fun partOfAPositionIsClosedAndTheScreenLeaves() {
        val position = holdEurusd(3000.0)
        var closed = false
        val exchange = closeExchange(position) { closed = true }
        val states = CopyOnWriteArrayList<PositionCloseExchange.PositionCloseState>()
        exchange.getState().subscribe { states += it }
        await("form") { states.lastOrNull() as? PositionCloseExchange.PositionCloseState.Content }
        exchange.sizeInputModel().onTextChanged("1000")
        await("form for 1000 of 3000 in $states") {
            (states.lastOrNull() as? PositionCloseExchange.PositionCloseState.Content)?.takeIf { it.currentSize.startsWith("1000 of 3") }
        }
        exchange.onConfirmClick()
        await("screen closed") { closed.takeIf { it } }
        await("2000 left") { eurusd()?.takeIf { Decimal.toDouble(it.positionTO().quantity) == 2000.0 } }
    }

    @Test
    fun aSizeAboveThePositionIsRefusedWithTheServersMessage() {
        val position = holdEurusd(2000.0)
        var closed = false
        val exchange = closeExchange(position) { closed = true }
        val errors = CopyOnWriteArrayList<PositionCloseExchange.PositionNetState>()
        exchange.positionNetState().subscribe { errors += it }
        val states = CopyOnWriteArrayList<PositionCloseExchange.PositionCloseState>()
        exchange.getState().subscribe { states += it }
        await("form") { states.lastOrNull() as? PositionCloseExchange.PositionCloseState.Content }
        exchange.sizeInputModel().onTextChanged("5000")
        await("form for 5000") { (states.lastOrNull() as? PositionCloseExchange.PositionCloseState.Content)?.takeIf { it.currentSize.startsWith("5000 of") } }
        exchange.onConfirmClick()
        val refused = await("refusal") { errors.filterIsInstance<PositionCloseExchange.PositionNetState.Loaded>().lastOrNull() }
        assertEquals("Quantity must be between 1000 and 2000", refused.message.resObj.toString())
        assertFalse(closed)
        assertEquals(2000.0, Decimal.toDouble(eurusd()!!.positionTO().quantity), 0.0)
    }

    /** The app's order entry factory waits in the build (README); the close screen reads only its size pattern. */
    private object SizeEntries : OrderEntryProvider {
        override fun getEntryLabel(index: Int) = "^[-+]?[0-9]{0,8}(\\.[0-9]{0,$index})?$"
        override fun findEntry(key: String?, orderContext: OrderContext?) = error("unused")
        override fun createEntry(entryType: app.core.EntryType?) = error("unused")
        override fun getEntryCount() = 0
        override fun getPriceFormatter() = error("unused")
        override fun getOrderSettings() = error("unused")
        override fun getValidator() = error("unused")
        override fun isValid() = true
        override fun setTemplate(orderContext: OrderContext?) {}
        override fun resolveEntry(orderContext: OrderContext?, type: OrderEntryTypeTO?, state: app.core.OrderState?) = error("unused")
    }
}
