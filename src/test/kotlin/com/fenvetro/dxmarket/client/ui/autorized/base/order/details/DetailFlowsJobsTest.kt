/*
 * Starts the whole app through AppStartTest, signs in and opens an instrument's trading screen
 * from the search tab. Orders and positions are created through that screen's own apiFactory
 * connection. A test then opens a details flow on the coordinator, drives its buttons, and checks
 * both the views' texts and the server's orders or positions feed. await finds fragments anywhere
 * in the nested fragment tree by polling. OrderCancelRulesTest instead drives
 * SingleOrderDetailsExchangeImpl alone, with a fake OrderPerformer that answers the cancel.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchCoordinator
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.aurora.wl.AppStartTest
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.base.OrderActionContainer
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco.OcoOrderDetailsFragment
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
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.PositionDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseByConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseSelector
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base.NetPositionDetailsFragment
import com.fenvetro.dxmarket.client.ui.position.closeby.PositionCloseByFragment
import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView
import androidx.core.widget.doAfterTextChanged
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.common.api.Decimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the start: the detail flows of an instrument's positions and orders (single and OCO), opened from its trading screen. */
class DetailFlowsJobsTest : AppStartTest() {

    /**
     * The walk is depth-first, listing each fragment before its children, so fragments nested in
     * child managers are found as well.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Polls up to 300 times: a fragment counts as shown once it has a view, or once it is a
     * DialogFragment whose dialog is showing. The whole wait lasts about 30 s plus idle time; on
     * failure, every fragment is listed with whether it has a view.
     */
    private inline fun <reified T : Fragment> await(): T {
        repeat(300) {
            compose.waitForIdle()
            compose.activity.supportFragmentManager.all().filterIsInstance<T>().firstOrNull { it.view != null || (it as? androidx.fragment.app.DialogFragment)?.dialog?.isShowing == true }?.let { return it }
            // waitUntil(100) { false } always times out, and runCatching swallows that, so this
            // line is a 100 ms pause during which the rule keeps running.
            runCatching { compose.waitUntil(100) { false } }
        }
        throw AssertionError("${T::class.java.simpleName} was not shown: " +
            compose.activity.supportFragmentManager.all().joinToString { it.javaClass.simpleName + (it.view != null) })
    }

    /** Opens the instrument's trading screen from the search tab, as a tapped search result does. */
    private fun openTradingScreen(symbol: String = "EURUSD"): QuoteDetailsFlowCoordinatorImpl {
        openTab(app.core.R.id.menuSearch)
        val search = await<SearchCoordinator>()
        // openInstrumentDetails must run on the UI thread. The await that follows gets its type,
        // QuoteDetailsFlowCoordinatorImpl, from the return type.
        compose.runOnUiThread { search.openInstrumentDetails(symbol) }
        return await()
    }

    /** Places an order of [quantity] EURUSD (negative: sell) on the demo user's USD account, through the app's own connection. */
    private fun place(coordinator: QuoteDetailsFlowCoordinatorImpl, type: OrderEntryTypeEnum, quantity: Double, price: Double = Double.NaN,
                      stopLoss: Double = Double.NaN, takeProfit: Double = Double.NaN, symbol: String = "EURUSD") = runBlocking {
        val request = OrderEditorRequest().apply {
            context.symbol = symbol
            context.accountKey = AccountKeyTO(101, "A101")
            template = ProtectedOrderTemplateTO().apply {
                main = PricedOrderTemplateTO().apply {
                    entryType = OrderEntryTypeTO().also { it.type = type }
                    side = if (quantity > 0) OrderOperationEnum.BUY else OrderOperationEnum.SELL
                    this.quantity = Decimal.encode(Math.abs(quantity))
                    if (!price.isNaN()) this.price = Decimal.encode(price)
                }
                this.stopLoss = StopAttachOrderTemplateTO().also { it.price = Decimal.encode(stopLoss) }
                this.takeProfit = LimitAttachOrderTemplateTO().also { it.price = Decimal.encode(takeProfit) }
            }
        }
        // A refused order fails the calling test here, before anything waits for it on a feed.
        assertEquals(ErrorTO.EMPTY, coordinator.apiFactory.ordersApi().editor().sendAndAwait(request).error)
    }

    /**
     * The order is found by quantity alone, so it is the first order listed with exactly that
     * quantity.
     */
    private fun placeLimit(coordinator: QuoteDetailsFlowCoordinatorImpl, quantity: Double, price: Double): OrderTO {
        place(coordinator, OrderEntryTypeEnum.LIMIT, quantity, price)
        return runBlocking {
            withTimeout(30_000) {
                coordinator.apiFactory.ordersApi().orders().toFlow().first { r -> r.orders.any { Decimal.toDouble(it.quantity) == quantity } }
                    .orders.first { Decimal.toDouble(it.quantity) == quantity }
            }
        }
    }

    /** The positions the server holds for the user, once [ready] holds for them. */
    private fun positions(coordinator: QuoteDetailsFlowCoordinatorImpl, ready: (List<PositionTO>) -> Boolean): List<PositionTO> = runBlocking {
        withTimeout(30_000) {
            coordinator.apiFactory.positionsApi().positions().toFlow().map { it.positions.toList() }.first(ready)
        }
    }

    /**
     * The click runs on the UI thread, and waitForIdle lets the app finish handling it before the
     * test goes on.
     */
    private fun click(view: android.view.View) {
        compose.runOnUiThread { view.performClick() }
        compose.waitForIdle()
    }

    /**
     * A limit buy of 3,000 at 0.9 is placed, then its details are opened. The test checks the
     * texts shown, goes to Modify and back, then cancels. Afterwards the order must be gone from
     * the server and the details closed.
     */
    @Test
    fun singleOrderDetailsShowTheOrderAndCancelItOnTheServer() {
        signInToMain()
        val trading = openTradingScreen()
        val order = placeLimit(trading, 3_000.0, 0.9)
        compose.runOnUiThread { trading.openOrderDetails(order.orderId, order.orderGroupId, "EURUSD") }

        var view = await<SingleOrderDetailsFragment>().requireView()
        // The execute button only becomes visible once the details are ready; the texts are read
        // after that.
        compose.waitUntil(30_000) { view.findViewById<Button>(app.core.R.id.executeButton)!!.visibility == android.view.View.VISIBLE }
        val shown = texts(view)
        assertTrue(shown.toString(), shown.any { it.contains("LIMIT") })
        assertTrue(shown.toString(), shown.any { it.contains(Decimal.format(order.price)) })
        // Each button reads as what it does.
        assertEquals("Cancel order", view.findViewById<Button>(app.core.R.id.executeButton)!!.text.toString())
        assertEquals("Modify", view.findViewById<Button>(app.core.R.id.tradeButton)!!.text.toString())

        // Modify opens the editor on the order; back returns to its details.
        click(view.findViewById<Button>(app.core.R.id.tradeButton)!!)
        await<com.fenvetro.dxmarket.client.ui.order.editor.EditOrderFragment>()
        pressBack()
        // The details' view is looked up again after Back, because the fragment may have a new
        // view by then.
        view = await<SingleOrderDetailsFragment>().requireView()
        compose.waitUntil(30_000) { view.findViewById<Button>(app.core.R.id.executeButton)!!.visibility == android.view.View.VISIBLE }

        // Cancel: the server drops the order and the details close, back to the trading screen.
        click(view.findViewById<Button>(app.core.R.id.executeButton)!!)
        // This waits for an orders update without the order's id, which shows the server dropped
        // it.
        runBlocking {
            withTimeout(30_000) {
                trading.apiFactory.ordersApi().orders().toFlow().first { r -> r.orders.none { it.orderId == order.orderId } }
            }
        }
        compose.waitUntil(30_000) { compose.activity.supportFragmentManager.all().none { it is SingleOrderDetailsFragment } }
    }

    /** OCO: a position's stop loss and take profit stand as an OCO pair; its details show both orders, and cancel drops both on the server. */
    @Test
    fun ocoOrderDetailsShowThePairAndCancelBothOnTheServer() {
        signInToMain()
        val trading = openTradingScreen()
        place(trading, OrderEntryTypeEnum.MARKET, 2_000.0, stopLoss = 0.8, takeProfit = 1.4)
        val pair = runBlocking { withTimeout(30_000) { trading.apiFactory.ordersApi().orders().toFlow().first { it.orders.size == 2 }.orders.toList() } }
        val stop = pair.first { Decimal.toDouble(it.price) == 0.8 }
        val limit = pair.first { it !== stop }
        assertTrue(stop.orderGroupId.isNotEmpty() && stop.orderGroupId == limit.orderGroupId)
        compose.runOnUiThread { trading.openOrderDetails(stop.orderId, stop.orderGroupId, "EURUSD") }

        val view = await<OcoOrderDetailsFragment>().requireView()
        // The details list both orders by code and type, so the test waits until all four texts
        // are present.
        compose.waitUntil(30_000) { texts(view).containsAll(listOf("Order ${stop.code}", "Order ${limit.code}", "STOP", "LIMIT")) }
        click(view.findViewById<Button>(app.core.R.id.cancelOrderBtn)!!)
        // One cancel empties the server's orders, taking both members of the pair.
        runBlocking { withTimeout(30_000) { trading.apiFactory.ordersApi().orders().toFlow().first { it.orders.isEmpty() } } }
        compose.waitUntil(30_000) { compose.activity.supportFragmentManager.all().none { it is OcoOrderDetailsFragment } }
    }

    /** A position's details show it and open its editor; "Close by" lists the opposite position and closes the two by each other on the server. */
    @Test
    fun positionDetailsShowThePositionAndCloseItByTheOppositeOne() {
        signInToMain()
        val trading = openTradingScreen()
        place(trading, OrderEntryTypeEnum.MARKET, 3_000.0)
        place(trading, OrderEntryTypeEnum.MARKET, -1_000.0)
        val opened = positions(trading) { it.size == 2 }
        val long = opened.first { Decimal.toDouble(it.quantity) > 0 }
        val short = opened.first { Decimal.toDouble(it.quantity) < 0 }
        compose.runOnUiThread { trading.openPositionDetails(101, long.code, "EURUSD") }

        var details = await<PositionDetailsFragment>()
        compose.waitUntil(30_000) { texts(details.requireView()).any { it.contains(Decimal.format(long.openPrice)) } }
        // Modify opens the position's editor; back returns to its details.
        click(details.requireView().findViewById(app.core.R.id.modifyOrderBtn)!!)
        await<com.fenvetro.dxmarket.client.ui.order.editor.ModifyPositionFragment>()
        pressBack()
        details = await<PositionDetailsFragment>()
        // The position details show the app's name as the activity title.
        assertEquals(compose.activity.getString(app.core.R.string.app_name), compose.activity.title.toString())
        click(details.requireView().findViewById(app.core.R.id.executeButton)!!)
        val selector = await<PositionCloseSelector>()
        // performItemClick picks the selector list's second item, at position 1, which leads to
        // the close-by screen.
        compose.runOnUiThread { (selector.dialog as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 1) }

        val closeBy = await<PositionCloseByFragment>()
        // The screen takes the close-by feed's data through the main looper's queue, and lays its rows out on the next frame.
        try {
            // Each poll runs 50 ms of the main looper's queue so that the feed's data reaches the
            // screen.
            compose.waitUntil(30_000) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); texts(closeBy.requireView()).any { it.startsWith(short.code) } }
        } catch (e: androidx.compose.ui.test.ComposeTimeoutException) {
            // On timeout, the error reports the texts, the row count and the list's height. This
            // shows whether the rows arrived but were never laid out.
            val list = allViews(closeBy.requireView()).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().single()
            throw AssertionError("close-by shows ${texts(closeBy.requireView())}, a list of ${list.adapter?.itemCount} rows ${list.height} high", e)
        }
        // Picking the short one and confirming closes both by 1,000: the long one keeps 2,000, the short one is gone.
        click(allViews(closeBy.requireView()).filterIsInstance<TextView>().first { it.text.startsWith(short.code) })
        // The close button must be enabled once the short position is picked.
        click(closeBy.requireView().findViewById<Button>(app.core.R.id.closeButton)!!.also { assertTrue(it.isEnabled) })
        click(await<PositionCloseByConfirmationDialog>().requireView().findViewById(app.core.R.id.okButton)!!)
        val left = positions(trading) { it.size == 1 }.single()
        assertEquals(long.code, left.code)
        assertEquals(2_000.0, Decimal.toDouble(left.quantity), 0.0)
    }

    /** Modify: the position's editor, opened from its details, adds a stop loss on the server and keeps its take profit. */
    @Test
    fun aStopLossSetInThePositionsEditorProtectsItOnTheServer() {
        signInToMain()
        val trading = openTradingScreen()
        place(trading, OrderEntryTypeEnum.MARKET, 1_000.0, takeProfit = 1.4)
        // This waits until the take profit is attached, so its value can be compared later.
        val position = positions(trading) { it.size == 1 && it[0].takeProfit.price != 0L }.single()
        compose.runOnUiThread { trading.openPositionDetails(101, position.code, "EURUSD") }
        val details = await<PositionDetailsFragment>()
        stepUntil { texts(details.requireView()).any { it.contains(Decimal.format(position.openPrice)) } }
        click(details.requireView().findViewById(app.core.R.id.modifyOrderBtn)!!)
        val editor = await<com.fenvetro.dxmarket.client.ui.order.editor.ModifyPositionFragment>().requireView()
        // below the bid that closes the long: within the server's range for its stop loss
        val quote = editor.findViewById<TextView>(app.core.R.id.quoteText)!!
        stepUntil { quote.text.contains(" / ") }
        // The stop loss is 95% of the first quote part, formatted with Locale.ROOT so the decimal
        // point is a dot. For example, 1.1000 × 0.95 gives "1.0450".
        val stopLoss = String.format(java.util.Locale.ROOT, "%.4f", quote.text.split(" / ")[0].toDouble() * 0.95)
        click(editor.findViewById(app.core.R.id.stop_loss_switch)!!)
        // The text is set on the input's value view on the UI thread, as typing would set it.
        compose.runOnUiThread { editor.findViewById<com.fenvetro.dxmarket.client.ui.order.AuroraTextInputView>(app.core.R.id.stop_loss_input)!!.getValue().setText(stopLoss) }
        val confirm = editor.findViewById<Button>(app.core.R.id.confirm_button)!!
        // The test clicks only once the editor accepts the value: confirm is enabled and there is
        // no validation text.
        stepUntil { confirm.isEnabled && editor.findViewById<TextView>(app.core.R.id.validationText)!!.text.isEmpty() }
        click(confirm)
        val protected = positions(trading) { it.singleOrNull()?.stopLoss?.price?.let { p -> p != 0L } == true }.single()
        // Both prices are formatted to four decimals, so the stored stop loss must equal the typed
        // text, and the take profit must read "1.4000".
        assertEquals(listOf(stopLoss, "1.4000"), listOf(protected.stopLoss.price, protected.takeProfit.price).map { String.format(java.util.Locale.ROOT, "%.4f", Decimal.toDouble(it)) })
    }

    /** A GBPUSD position's header shows GBPUSD's quote from the first, after the watchlist's mini charts (EURUSD first) were shown. */
    @Test
    fun positionDetailsHeaderShowsTheInstrumentsOwnQuote() {
        signInToMain()
        openTab(app.core.R.id.menuWatchlist)
        stepUntil { views<TextView>().any { it.id == app.core.R.id.watchlistItemBid && it.text.any(Char::isDigit) } }
        val trading = openTradingScreen()
        place(trading, OrderEntryTypeEnum.MARKET, 1_000.0, symbol = "GBPUSD")
        val position = positions(trading) { it.size == 1 }.single()
        // Every quote the header shows, from its first.
        val shown = mutableListOf<String>()
        // The callbacks are registered before the details open and include nested fragments, so
        // the watchers are attached as soon as the details' view exists. Each watcher records
        // every text in the chart view that has " / " and a digit.
        compose.activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: android.view.View, savedInstanceState: android.os.Bundle?) {
                if (f !is PositionDetailsFragment) return
                allViews(v.findViewById(app.core.R.id.detailsChartView)!!).filterIsInstance<TextView>().forEach { text ->
                    text.addTextChangedListener(object : android.text.TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: android.text.Editable?) {
                            s.toString().takeIf { it.contains(" / ") && it.any(Char::isDigit) }?.let { shown += it }
                        }
                    })
                }
            }
        }, true)
        compose.runOnUiThread { trading.openPositionDetails(101, position.code, "GBPUSD") }
        await<PositionDetailsFragment>()
        stepUntil { shown.size >= 2 }
        val open = Decimal.toDouble(position.openPrice)
        assertTrue("GBPUSD opened at $open, the header showed $shown",
            shown.all { Math.abs(it.split(" / ")[0].toDouble() / open - 1) < 0.05 })
    }

    /** The net position lists the instrument's positions; a tap opens that position's details, and Back leads to the list again. */
    @Test
    fun netPositionDetailsListThePositionsAndOpenOne() {
        val codes = listOf(0.1, 0.3).map { com.fenvetro.standin.StandInState.buy(server!!, "trader", "BTCUSD", it) }
        signInToMain("trader", "trader123")
        val trading = openTradingScreen("BTCUSD")
        // 201 is the account the net position is opened on.
        compose.runOnUiThread { trading.openNetPositionDetails(201, codes[0], "BTCUSD") }

        val net = await<NetPositionDetailsFragment>()
        // The list must show both position codes before one is tapped.
        compose.waitUntil(30_000) { codes.all { c -> texts(net.requireView()).any { it.startsWith(c) } } }
        click(allViews(net.requireView()).filterIsInstance<TextView>().first { it.text.startsWith(codes[1]) })
        val details = await<PositionDetailsFragment>()
        // the size reads with the digits it has, and the details show their own title, not the list's
        compose.waitUntil(30_000) { texts(details.requireView()).any { it.startsWith("0.3") } }
        // The size reads as "0.3" exactly, with only the digits it has.
        assertTrue(texts(details.requireView()).toString(), texts(details.requireView()).contains("0.3"))
        assertEquals(compose.activity.getString(app.core.R.string.app_name), compose.activity.title.toString())
        pressBack()
        // The details' view is gone after Back, and the net list shows both codes again.
        compose.waitUntil(30_000) { details.view == null }
        compose.waitUntil(30_000) { codes.all { c -> texts(await<NetPositionDetailsFragment>().requireView()).any { it.startsWith(c) } } }
    }

    /** One Back leaves the net position's details for the trading screen, which shows its own title again. */
    @Test
    fun oneBackLeavesNetPositionDetails() {
        signInToMain()
        val trading = openTradingScreen()
        val title = compose.activity.title.toString()
        place(trading, OrderEntryTypeEnum.MARKET, 1_000.0)
        val opened = positions(trading) { it.size == 1 }
        compose.runOnUiThread { trading.openNetPositionDetails(101, opened[0].code, "EURUSD") }
        await<NetPositionDetailsFragment>()
        assertEquals("Net position", compose.activity.title.toString())
        pressBack()
        // The test waits until the whole net-position flow coordinator has left, not only its
        // details fragment.
        compose.waitUntil(30_000) { compose.activity.supportFragmentManager.all().none { it is com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.NetPositionDetailsFlowCoordinator } }
        await<com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.base.QuoteDetailsFragment>()
        assertEquals(title, compose.activity.title.toString())
    }

    /** On a narrow phone an order's details shrink its quantity, price and side until they fit, and go on showing them at a size above zero. */
    @Test
    @Config(qualifiers = "w150dp-h640dp")
    fun orderDetailsOnANarrowScreenStillShowTheirValues() {
        signInToMain()
        val trading = openTradingScreen()
        val order = placeLimit(trading, 3_000.0, 0.9)
        // Each step of the shrinking sets the quantity again: a step below one pixel means the row's layout does not end.
        compose.activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: android.view.View, savedInstanceState: android.os.Bundle?) {
                if (f !is SingleOrderDetailsFragment) return
                // The first block's value view holds the quantity.
                val quantity = v.findViewById<DynamicContentBlocksView>(app.core.R.id.detailsFields)!!.getBlockFirst().valueView
                quantity.doAfterTextChanged {
                    // The throw happens inside the text-change callback, so a shrink below one
                    // pixel fails the test where it happens.
                    if (quantity.textSize < 1) throw AssertionError("the quantity shrank to a text size of ${quantity.textSize} px and went on shrinking")
                }
            }
        }, true)
        compose.runOnUiThread { trading.openOrderDetails(order.orderId, order.orderGroupId, "EURUSD") }

        val blocks = await<SingleOrderDetailsFragment>().requireView().findViewById<DynamicContentBlocksView>(app.core.R.id.detailsFields)!!
        val values = listOf(blocks.getBlockFirst(), blocks.getBlockSecond(), blocks.getBlockThird()).map { it.valueView }
        // stepUntil moves the looper's clock on, so the row's layout can finish and its texts are
        // filled.
        stepUntil { blocks.isLaidOut && !blocks.isLayoutRequested && values.all { it.text.isNotEmpty() } }
        // This first checks that the row really is narrower than its minimum width, so the
        // shrinking path does run.
        assertTrue("${blocks.width} px wide: narrower than its titles and the gaps between them", blocks.width < blocks.measureMinWidth())
        assertEquals(listOf("3000 USD", Decimal.format(order.price), "BUY"), values.map { it.text.toString() })
        // quantity and side are plain texts that the row resizes (the price sizes its parts itself)
        assertTrue(values.map { it.textSize }.toString(), values[0].textSize >= 1 && values[2].textSize >= 1)
    }

    private fun allViews(view: android.view.View): List<android.view.View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: android.view.View): List<String> = allViews(view).filterIsInstance<TextView>().map { it.text.toString() }
}

/** The cancel rules of the order details: a refused cancel tells why and closes, a lost one stays open. */
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner::class)
class OrderCancelRulesTest {
    /**
     * Builds the exchange with one cancelable order (id "7", 1,000 at 1.1) and one empty account.
     * answer plays the server's side of the cancel, and closed records every call of the last
     * lambda.
     */
    private fun exchange(answer: (com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest, app.core.PerformCallback) -> Unit, closed: MutableList<String>) =
        com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsExchangeImpl(
            org.robolectric.RuntimeEnvironment.getApplication().resources,
            io.reactivex.Observable.just(com.fenvetro.mobile.dxplatform.api.account.AccountTO()),
            io.reactivex.Observable.just(OrderTO().apply { orderId = "7"; cancelable = true; quantity = Decimal.encode(1_000.0); price = Decimal.encode(1.1) }),
            io.reactivex.Observable.never<Any>(),
            app.core.OrderPerformer { request, callback -> answer(request, callback) },
            {},
            { closed += "closed" },
        )

    /**
     * errorMessages is mapped to strings resolved against the application, and the observer
     * subscribes at once. It must therefore exist before onExecuteClick so that it catches the
     * message.
     */
    private fun messages(e: com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsExchangeImpl) =
        e.errorMessages().map { it.resolve(org.robolectric.RuntimeEnvironment.getApplication()).toString() }.test()

    /**
     * A cancel answered with an error shows the server's message, closes once and leaves the
     * action state empty. A failed exchange shows the generic message and does not close.
     */
    @Test
    fun refusedCancelShowsTheServersReasonAndClosesWhileALostOneStaysOpen() {
        val closed = mutableListOf<String>()
        val refused = exchange({ r, cb ->
            cb.onSuccess(r, com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse().apply { error = ErrorTO("E1", "Order is filled") })
        }, closed)
        val refusedMessages = messages(refused)
        // The order actions are subscribed before the click, so the last state seen is the one
        // after the cancel.
        val states = refused.orderActions().test()
        states.assertNoErrors()
        refused.onExecuteClick()
        refusedMessages.assertValue { it.contains("Order is filled") }
        assertEquals(listOf("closed"), closed)
        assertTrue(states.values().last() is OrderActionContainer.OrderAction.OrderActionEmpty)

        // The list is cleared so that the lost case checks its own close calls alone.
        closed.clear()
        // onFailure(null) stands for an answer that never came back, as opposed to an error the
        // server returned.
        val lost = exchange({ _, cb -> cb.onFailure(null) }, closed)
        val lostMessages = messages(lost)
        lost.orderActions().test()
        lost.onExecuteClick()
        lostMessages.assertValue("The order could not be cancelled.")
        assertTrue(closed.isEmpty())
    }
}
