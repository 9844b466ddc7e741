/*
 * Runs order-editor checks at two levels. The first class drives the whole app: it signs in and
 * opens EURUSD's trading screen from search, then reaches the editor through a quote or an order's
 * details. After entering values, it waits on the server's positions or orders feed, read through
 * the trading coordinator's API factory, and asserts on what was placed. Its helpers poll with
 * stepUntil until fragments, buttons and texts are ready, and they run clicks on the UI thread.
 * The second class tests the editor's rules directly on the entry factory and the order context,
 * with no UI.
 */
package com.fenvetro.dxmarket.client.ui.order.editor

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.R
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchCoordinator
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.aurora.wl.AppStartTest
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.common.api.Decimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * From the start: the trading screen's bid (sell) opens the order editor on the server's editor
 * model; what is entered there is placed on the server.
 */
class OrderEditorJobTest : AppStartTest() {

    /**
     * Depth-first: each fragment comes before its own children, so fragments nested at any depth
     * are found.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified T : Fragment> await(): T {
        var found: T? = null
        // A fragment counts only once its view exists; a failure from stepUntil is caught so the
        // error below can list every fragment shown, e.g. "OrderEditorFragment not shown: [...]".
        runCatching { stepUntil { found = compose.activity.supportFragmentManager.all().filterIsInstance<T>().firstOrNull { it.view != null }; found != null } }
        return found ?: throw AssertionError("${T::class.java.simpleName} not shown: " + compose.activity.supportFragmentManager.all().map { it.javaClass.simpleName })
    }

    /**
     * Opens the search tab, asks its coordinator for EURUSD's details on the UI thread, and
     * returns the trading screen's coordinator, whose apiFactory the tests use to read the server.
     */
    private fun openTradingScreen(): QuoteDetailsFlowCoordinatorImpl {
        openTab(R.id.menuSearch)
        val search = await<SearchCoordinator>()
        compose.runOnUiThread { search.openInstrumentDetails("EURUSD") }
        return await()
    }

    /**
     * Waiting for idle after the action lets the steps that follow see its effects.
     */
    private fun onUi(action: () -> Unit) {
        compose.runOnUiThread(action)
        compose.waitForIdle()
    }

    /** The editor once the server's model is shown: the order types it offers, [type] chosen. */
    private fun editorWith(type: OrderEntryTypeEnum): View {
        val view = await<OrderEditorFragment>().requireView()
        val types = view.findViewById<RadioGroup>(R.id.orderTypes)!!
        // Waits until the server's model has filled the type group and the instrument reads
        // EURUSD, so the buttons looked up next belong to this model.
        stepUntil { types.childCount > 0 && view.findViewById<TextView>(R.id.instrumentText)!!.text == "EURUSD" }
        // (the server's answer to an earlier request may show the types again before the choice is taken)
        stepUntil {
            // Buttons are matched by their text against the enum's toString; first() throws if no
            // offered type carries that text.
            val button = (0 until types.childCount).map { types.getChildAt(it) as RadioButton }.first { it.text == type.toString() }
            // The checked state is tested again on each step, so the click repeats until the
            // choice holds.
            if (!button.isChecked) button.performClick()
            button.isChecked
        }
        return view
    }

    private fun tapQuote(id: Int) {
        var quote: View? = null
        // A quote is ready only once it has a click listener; the safe calls absorb a null while
        // the one-click trading view or the quote is still absent.
        stepUntil { quote = compose.activity.findViewById<View>(R.id.oneClickTradingView)?.findViewById(id); quote?.hasOnClickListeners() == true }
        onUi { quote!!.performClick() }
    }

    private fun confirm(view: View) {
        val button = view.findViewById<View>(R.id.confirm_button)!!
        // Waits until the editor enables the button, then clicks it on the UI thread and waits for
        // idle.
        stepUntil { button.isEnabled }
        onUi { button.performClick() }
    }

    @Test
    fun aSellEnteredInTheEditorOpensAShortPositionOnTheServer() {
        signInToMain()
        val trading = openTradingScreen()
        // The quote's bid sells (one-click trading is off: it opens the editor).
        tapQuote(R.id.bid)
        val editor = editorWith(OrderEntryTypeEnum.MARKET)
        onUi { editor.findViewById<EditText>(R.id.quantityInput)!!.setText("2000") }
        confirm(editor)
        val positions = runBlocking {
            // Takes the first non-empty answer from the positions feed; withTimeout fails the test
            // after 30 seconds.
            withTimeout(30_000) { trading.apiFactory.positionsApi().positions().toFlow().first { it.positions.isNotEmpty() } }
        }
        // The 2000 sold shows as -2000: position quantities are signed, and negative means short.
        assertEquals(listOf("EURUSD" to -2000.0), positions.positions.map { it.instrument.symbol to Decimal.toDouble(it.quantity) })
    }

    @Test
    fun aBuyWithStopLossAndTakeProfitOpensAPositionTheServerProtects() {
        signInToMain()
        val trading = openTradingScreen()
        // The ask buys, the opposite side to the bid used in the sell test.
        tapQuote(R.id.ask)
        val editor = editorWith(OrderEntryTypeEnum.MARKET)
        onUi { editor.findViewById<EditText>(R.id.quantityInput)!!.setText("1000") }
        // the ask of the server's model: a long's stop loss goes below it, its take profit above
        val ask = editor.findViewById<TextView>(R.id.quoteText)!!.text.split(" / ")[1].toDouble()
        // Prices are compared as four-decimal strings in the root locale, so neither float noise
        // nor a decimal comma can break the equality; an ask of 1.0852 times 0.95 gives "1.0309".
        val price = { v: Double -> String.format(java.util.Locale.ROOT, "%.4f", v) }
        // Looks up a custom input view by id and returns the value field whose setText reaches the
        // editor.
        val input = { id: Int -> editor.findViewById<com.fenvetro.dxmarket.client.ui.order.AuroraTextInputView>(id)!!.getValue() }
        val message = editor.findViewById<TextView>(R.id.validationText)!!
        onUi { editor.findViewById<View>(R.id.stop_loss_switch)!!.performClick() }
        // Five percent above the ask puts a long's stop loss on the wrong side, which draws the
        // range message.
        onUi { input(R.id.stop_loss_input).setText(price(ask * 1.05)) }
        // the server's editor feed refuses a stop loss above the price
        stepUntil { message.text.startsWith("Stop loss must be between") }
        // (no waits for idle from here: once the take-profit inputs show, the main looper and the editor feed go quiet,
        // but the compose view that hosts the editor keeps a measure/layout pending under Robolectric)
        compose.runOnUiThread {
            // One UI-thread block moves the stop loss to 5% below the ask and switches the take
            // profit on at 5% above, the valid sides for a long.
            input(R.id.stop_loss_input).setText(price(ask * 0.95))
            editor.findViewById<View>(R.id.take_profit_switch)!!.performClick()
            input(R.id.take_profit_input).setText(price(ask * 1.05))
        }
        // An empty validation message shows that both prices were taken.
        stepUntil { message.text.isEmpty() }
        // The button is clicked directly rather than through confirm, because confirm would wait
        // for idle.
        compose.runOnUiThread { editor.findViewById<View>(R.id.confirm_button)!!.performClick() }
        val position = runBlocking {
            withTimeout(30_000) { trading.apiFactory.positionsApi().positions().toFlow().first { it.positions.isNotEmpty() } }
        }.positions.single()
        // The expected stop loss and take profit are the same four-decimal strings that were typed
        // in, so the server kept the prices as entered.
        assertEquals(listOf(1000.0, price(ask * 0.95), price(ask * 1.05)),
            listOf(Decimal.toDouble(position.quantity), price(Decimal.toDouble(position.stopLoss.price)), price(Decimal.toDouble(position.takeProfit.price))))
    }

    @Test
    fun anOrdersPriceEditedFromItsDetailsReachesTheServer() {
        signInToMain()
        val trading = openTradingScreen()
        // The first order is placed straight through the orders API, so the test starts from one
        // known working order.
        val orders = trading.apiFactory.ordersApi()
        val placed = runBlocking {
            // A limit buy of 3000 at 0.9 on account 101 for EURUSD, sent as an editor request.
            val request = com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest().apply {
                context.symbol = "EURUSD"
                context.accountKey = com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO(101, "A101")
                template = com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO().apply {
                    entryType = type(OrderEntryTypeEnum.LIMIT)
                    side = OrderOperationEnum.BUY
                    quantity = Decimal.encode(3000.0)
                    price = Decimal.encode(0.9)
                }
            }
            // ErrorTO.EMPTY means the server accepted the request; single() then requires exactly
            // one order on the feed.
            assertEquals(ErrorTO.EMPTY, orders.editor().sendAndAwait(request).error)
            withTimeout(30_000) { orders.orders().toFlow().first { it.orders.isNotEmpty() }.orders.single() }
        }
        // Opens the details with the ids the server gave to the placed order.
        onUi { trading.openOrderDetails(placed.orderId, placed.orderGroupId, "EURUSD") }
        val details = await<com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsFragment>().requireView()
        val modify = details.findViewById<View>(R.id.tradeButton)!!
        // The modify button is ready only when it is both shown and clickable.
        stepUntil { modify.isShown && modify.hasOnClickListeners() }
        onUi { modify.performClick() }
        // The editor starts from the order (its type, quantity and price); a new price is sent as the order's.
        val editor = await<EditOrderFragment>().requireView()
        val price = editor.findViewById<EditText>(R.id.priceInput)!!
        // The price field must show the order's own price, formatted by Decimal.format, before the
        // test edits it; this shows the editor started from that order.
        stepUntil { editor.findViewById<TextView>(R.id.instrumentText)!!.text == "EURUSD" && price.isShown && price.text.toString() == Decimal.format(placed.price) }
        onUi { price.setText("0.95") }
        confirm(editor)
        val edited = runBlocking {
            // Matches the new price within 1e-9 after converting from Decimal, rather than by
            // exact double equality.
            withTimeout(30_000) { orders.orders().toFlow().first { r -> r.orders.any { Math.abs(Decimal.toDouble(it.price) - 0.95) < 1e-9 } }.orders.single() }
        }
        // The same order id with the quantity still at 3000 shows the existing order was modified.
        assertEquals(listOf(placed.orderId, 3000.0), listOf(edited.orderId, Decimal.toDouble(edited.quantity)))
    }

    /** A limit order's GTD date and time, chosen in the editor's expiration selector and pickers, reach the server with it. */
    @Test
    fun aLimitOrderWithAChosenExpirationDateAndTimeReachesTheServer() {
        signInToMain()
        val trading = openTradingScreen()
        tapQuote(R.id.ask)
        val editor = editorWith(OrderEntryTypeEnum.LIMIT)
        val ask = editor.findViewById<TextView>(R.id.quoteText)!!.text.split(" / ")[1].toDouble()
        onUi {
            editor.findViewById<EditText>(R.id.quantityInput)!!.setText("1000")
            // The limit price is 5% below the ask; an ask of 1.0852 gives 1.0309.
            editor.findViewById<EditText>(R.id.priceInput)!!.setText(String.format(java.util.Locale.ROOT, "%.4f", ask * 0.95))
        }
        // A pending order offers the server's expirations; GTD opens the date picker, then the time picker.
        val selector = editor.findViewById<View>(R.id.order_editor_expiration)!!
        // The expiration selector takes clicks only once it is shown and enabled.
        stepUntil { selector.isShown && selector.isEnabled }
        onUi { selector.performClick() }
        val list = await<com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.DXBaseSelectorDialog>()
        var row: View? = null
        // The GTD row is found by its text anywhere in the dialog's view tree.
        stepUntil { row = allViews(list.requireView()).filterIsInstance<TextView>().firstOrNull { it.text == "GTD" }; row != null }
        // The text view may not be clickable itself, so the click goes to the nearest view,
        // starting with the text view, that has a click listener.
        onUi { generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() }
        // Tomorrow in the device's calendar, so the date stays in the future whatever time the
        // time picker keeps.
        val tomorrow = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, 1) }
        val date = await<app.core.DatePickerFragment>()
        onUi {
            // Calendar.MONTH is zero-based and is handed to the picker unchanged.
            date.onDayOfMonthSelected(tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH), tomorrow.get(java.util.Calendar.DAY_OF_MONTH))
            date.requireView().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok)!!.performClick()
        }
        val time = await<com.wdullaer.materialdatetimepicker.time.TimePickerDialog>()
        // The time picker is accepted with whatever time it shows.
        onUi { time.requireView().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok)!!.performClick() }
        // The selector shows the chosen day; the order is placed as GTD (the server refuses a GTD time that is not in the future).
        val day = java.time.LocalDate.of(tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH) + 1, tomorrow.get(java.util.Calendar.DAY_OF_MONTH))
        // The expected date adds one to the zero-based Calendar month, so a Calendar month of 0
        // becomes January; the selector's text only has to start with that date, since more may
        // follow it.
        stepUntil { (selector as com.fenvetro.mobile.dx.library.frameedittext.SelectorView).getValue().text.startsWith(day.format(app.core.DateFormats.dateFormatter())) }
        confirm(editor)
        val order = runBlocking {
            withTimeout(30_000) { trading.apiFactory.ordersApi().orders().toFlow().first { it.orders.isNotEmpty() } }
        }.orders.single()
        assertEquals(listOf(com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum.GTD, 1000.0), listOf(order.expirationEnum, Decimal.toDouble(order.quantity)))
    }

    /**
     * Lists a view and all its descendants in pre-order; a view that is not a group yields only
     * itself.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Wraps an entry type in the transfer object that requests and the factory take.
     */
    private fun type(t: OrderEntryTypeEnum) = OrderEntryTypeTO().apply { type = t }
}

/** The rules the editor rests on: which entry a type gets and what it carries over, the size pattern, the order as sent. */
class OrderEntryRulesTest {
    private fun type(t: OrderEntryTypeEnum) = OrderEntryTypeTO().apply { type = t }

    @Test
    fun entriesFollowTheTypeAndOnlyOrderEntriesCarryOverWhatWasEntered() {
        val factory = app.core.OrderEntryFactory()
        val context = app.core.OrderContext()
        // EmptyOrderEntry as the previous entry means the market entry starts with nothing carried
        // over.
        val market = factory.resolveEntry(context, type(OrderEntryTypeEnum.MARKET), app.core.EmptyOrderEntry) as app.core.BaseOrderEntry
        market.quantity = Decimal.encode(2000.0)
        // With the market entry passed as the previous one, its quantity of 2000 carries into the
        // new limit entry.
        val limit = factory.resolveEntry(context, type(OrderEntryTypeEnum.LIMIT), market) as app.core.BaseOrderEntry
        assertEquals(listOf(OrderEntryTypeEnum.LIMIT, Decimal.encode(2000.0)), listOf(limit.entryType.type, limit.quantity))
        // a position's entries start from the position, not from what was entered
        assertEquals(0L, (factory.resolveEntry(context, type(OrderEntryTypeEnum.MODIFY), limit) as app.core.BaseOrderEntry).quantity)
        // LIMIT_ALT resolves to a multi-leg entry, while MARGIN has no entry and makes the factory
        // throw IllegalStateException.
        org.junit.Assert.assertTrue(factory.resolveEntry(context, type(OrderEntryTypeEnum.LIMIT_ALT), limit) is app.core.MultiLegOrderEntry)
        org.junit.Assert.assertThrows(IllegalStateException::class.java) { factory.resolveEntry(context, type(OrderEntryTypeEnum.MARGIN), limit) }
    }

    @Test
    fun sizesMatchThePatternOfTheFractionDigitsAllowed() {
        // getEntryLabel(2) is a pattern for sizes with at most two fraction digits: it accepts a
        // sign, a trailing dot and the empty string, and it refuses nine integer digits, three
        // fraction digits and a comma.
        val pattern = Regex(app.core.OrderEntryFactory().getEntryLabel(2))
        assertEquals(listOf(true, true, true, false, false, false), listOf("-12.5", "12.", "", "123456789", "1.234", "1,5").map(pattern::matches))
        // an empty close size closes the whole position; a size the server refused is not sent
        val close = app.core.CloseOrderData(com.fenvetro.mobile.dxplatform.api.position.PositionTO(), pattern, object : app.core.StringProvider {})
        org.junit.Assert.assertTrue(close.isValid())
        // "1.234" has three fraction digits, so the pattern refuses it and trySetSize returns
        // false.
        org.junit.Assert.assertFalse(close.trySetSize("1.234"))
        // A server error alone makes the data invalid, even though the size was not changed.
        close.error = ErrorTO("error_quantity", "Quantity must be between 1000 and 2000")
        org.junit.Assert.assertFalse(close.isValid())
    }

    @Test
    fun stopLossAndTakeProfitGoWithTheOrderOnlyWhenOnAndWithinTheServersRange() {
        val context = app.core.OrderContext()
        context.update(com.fenvetro.mobile.dxplatform.api.editor.OrderEditorTO().apply { instrument.symbol = "EURUSD" })
        context.quantity.setText("1000")
        context.setOrderType(type(OrderEntryTypeEnum.MARKET))
        // A MARKET type makes the current entry a ProtectedOrderEntry, the entry that holds the
        // stop loss and the take profit.
        val entry = context.currentEntry as app.core.ProtectedOrderEntry
        val params = com.fenvetro.mobile.dxplatform.api.editor.validation.ProtectedOrderValidationParamsTO().apply {
            // Stop loss range 0.5 to 1.0; take profit range 1.1 to 1.6.
            stopLoss.minPrice = Decimal.encode(0.5); stopLoss.maxPrice = Decimal.encode(1.0)
            takeProfit.minPrice = Decimal.encode(1.1); takeProfit.maxPrice = Decimal.encode(1.6)
        }
        entry.applyValidationParams(params)
        // While the stop loss is still off, the request is not a protected template.
        org.junit.Assert.assertFalse(context.createRequest().template is com.fenvetro.mobile.dxplatform.api.editor.template.ProtectedOrderTemplateTO)
        entry.setStopAttachEnabledByUser(true)
        // no price, then one above the range, is refused; one within it is taken
        org.junit.Assert.assertFalse(context.isValid())
        entry.stopAttach.setPriceFromInput(Decimal.encode(1.05))
        // 1.05 is above the stop loss maximum of 1.0, so the context stays invalid; 0.95 lies
        // within 0.5 to 1.0 and is accepted.
        org.junit.Assert.assertFalse(context.isValid())
        entry.stopAttach.setPriceFromInput(Decimal.encode(0.95))
        org.junit.Assert.assertTrue(context.isValid())
        // the server's params no longer switch off what the user switched on
        entry.applyValidationParams(params)
        org.junit.Assert.assertTrue(entry.isStopAttachEnabled)
        // another type takes the stop loss over
        context.setOrderType(type(OrderEntryTypeEnum.LIMIT))
        // The limit order is now wrapped in a protected template: the main order keeps LIMIT and
        // 1000, the stop loss keeps 0.95, and the take profit, never switched on, stays 0.
        val template = context.createRequest().template as com.fenvetro.mobile.dxplatform.api.editor.template.ProtectedOrderTemplateTO
        assertEquals(listOf(OrderEntryTypeEnum.LIMIT, Decimal.encode(1000.0), Decimal.encode(0.95), 0L),
            listOf(template.main.entryType.type, template.main.quantity, template.stopLoss.price, template.takeProfit.price))
    }

    @Test
    fun theOrderIsSentWithItsSideTypeAndQuantityOnceComplete() {
        val context = app.core.OrderContext()
        context.update(com.fenvetro.mobile.dxplatform.api.editor.OrderEditorTO().apply { instrument.symbol = "EURUSD" })
        context.quantity.setText("2000")
        // A quantity alone is not enough; with no order type set, the context is invalid.
        org.junit.Assert.assertFalse(context.isValid())
        context.setOrderType(type(OrderEntryTypeEnum.MARKET))
        context.side = OrderOperationEnum.SELL
        org.junit.Assert.assertTrue(context.isValid())
        val template = context.createRequest().template
        assertEquals(listOf(OrderOperationEnum.SELL, OrderEntryTypeEnum.MARKET, Decimal.encode(2000.0)), listOf(template.side, template.entryType.type, template.quantity))
        // A zero quantity makes the context invalid again, even with a side and a type set.
        context.quantity.setText("0")
        org.junit.Assert.assertFalse(context.isValid())
    }
}
