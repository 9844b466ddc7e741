/*
 * Runs the signed-in app and checks the trading screen reached from search: the quote toolbar, the
 * net P/L header with close-all, the instrument's positions and orders, one-click trading, and the
 * margin, hours, financing and ex-dividend widgets. Helpers open an instrument by typing into the
 * search field, wait by polling a condition whose exceptions count as false, and read text from
 * views or laid-out RecyclerView rows. Orders are placed straight through the app's API before the
 * screen opens, and server state is read and changed through StandInState. TradingScreenRulesTest
 * needs no UI. It feeds transfer objects and recording models straight into the converters and
 * exchanges, checking day grouping, ex-dividend choice, P/L sums and one-click routing.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import app.core.toTradingHoursData
import com.fenvetro.aurora.wl.AppStartTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.onAllNodesWithContentDescription
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo
import com.fenvetro.standin.StandInState
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import kotlinx.coroutines.flow.first
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** From the start: a search result opens the trading screen with its quote, one-click trading, the instrument's terms (margin tiers, trading hours, financing, ex-dividends) and the net P/L of its positions with close-all. */
class TradingScreenJobsTest : AppStartTest() {

    /**
     * Signs in only when the bottom navigation is absent, so the same helper works on a fresh
     * start and after a test has already signed in. It types into the first node that accepts
     * text, picks the result by its description, and finishes once the toolbar shows a bid.
     */
    private fun openInstrument(symbol: String, description: String) {
        if (compose.activity.findViewById<View>(R.id.bottomNavigationView) == null) signInToMain()
        openTab(R.id.menuSearch)
        compose.waitUntil(20_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(symbol)
        waitForText(description)
        clickText(description)
        waitForView { text(R.id.quoteToolbarBid).isNotEmpty() }
    }

    /**
     * Each poll waits for idle and then runs the condition; any exception, such as a view not yet
     * inflated under !!, counts as false until 30 s pass.
     */
    private fun waitForView(condition: () -> Boolean) =
        compose.waitUntil(30_000) { compose.waitForIdle(); runCatching(condition).getOrDefault(false) }

    /**
     * Returns an empty string when the view is missing or has no text, so comparisons never throw.
     */
    private fun text(id: Int, root: View = compose.activity.window.decorView): String =
        root.findViewById<TextView>(id)?.text?.toString() ?: ""

    /**
     * Reads only the rows the RecyclerView has laid out, as label and value pairs; the default ids
     * fit the trading hours widget, and the other widgets pass their own.
     */
    private fun rows(widget: Int, list: Int = R.id.items, label: Int = R.id.dayText, value: Int = R.id.hoursText): List<Pair<String, String>> {
        val items = compose.activity.findViewById<ViewGroup>(widget)!!.findViewById<RecyclerView>(list)!!
        return (0 until items.childCount).map { items.getChildAt(it) }.map { text(label, it) to text(value, it) }
    }

    @Test
    fun searchResultOpensTheTradingScreenWithItsQuote() {
        openInstrument("EURUSD", "Euro vs US Dollar")
        assertEquals("EURUSD", text(R.id.quoteToolbarTitle))
        val bid = text(R.id.quoteToolbarBid).toDouble()
        val ask = text(R.id.quoteToolbarAsk).toDouble()
        // the stand-in quotes EURUSD with 5 decimals and a 2-pip spread around the price
        assertEquals(5, text(R.id.quoteToolbarBid).substringAfter('.').length)
        // The tolerance accepts differences from about 0.00001 to 0.00003, which absorbs
        // floating-point error in ask − bid.
        assertEquals(0.00002, ask - bid, 0.0000101)
        // on the host's 320 dp screen the symbol, Back and Close each read whole on one line
        relayout()
        val words = listOf(R.id.quoteToolbarTitle, R.id.quoteToolbarBack, R.id.quoteToolbarClose).map { compose.activity.findViewById<TextView>(it)!! }
        assertTrue(words.all { it.lineCount == 1 && it.layout.getEllipsisCount(0) == 0 })
    }

    /** Buys through the app's own connection for the current account, as the order editor sends it: at the market, or a limit order at [limit]. */
    private fun buy(symbol: String, quantity: Double, limit: Double? = null) = kotlinx.coroutines.runBlocking {
        kotlinx.coroutines.withTimeout(15_000) {
            // The account comes from the first emission of the current account, so orders land in
            // whichever account is selected at that moment.
            val app = dagger.hilt.android.EntryPointAccessors.fromApplication(compose.activity.applicationContext, app.core.AppSingletonComponent::class.java)
            val account = app.currentAccountInteractor().currentAccount.first().key
            val request = com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest().apply {
                context.symbol = symbol
                context.accountKey = com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO(account.id, account.code)
                template = com.fenvetro.mobile.dxplatform.api.editor.template.ProtectedOrderTemplateTO().apply {
                    main = com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO().apply {
                        // With no limit the order is MARKET and carries no price; with one it is
                        // LIMIT at that price.
                        entryType = com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO().also { it.type = if (limit == null) com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum.MARKET else com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum.LIMIT }
                        if (limit != null) price = com.fenvetro.pipestone.common.api.Decimal.encode(limit)
                        side = com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum.BUY
                        this.quantity = com.fenvetro.pipestone.common.api.Decimal.encode(quantity)
                    }
                    // The protected template also carries empty stop-loss and take-profit parts
                    // beside the priced main order.
                    stopLoss = com.fenvetro.mobile.dxplatform.api.editor.template.StopAttachOrderTemplateTO()
                    takeProfit = com.fenvetro.mobile.dxplatform.api.editor.template.LimitAttachOrderTemplateTO()
                }
            }
            assertEquals(com.fenvetro.pipestone.api.util.ErrorTO.EMPTY, app.api().ordersApi().editor().sendAndAwait(request).error)
        }
    }

    /** The instrument's positions of the selected account show their net P/L in the header; close-all closes them on the server. */
    @Test
    fun netProfitAndLossOfTheInstrumentsPositionsAndCloseAll() {
        signInToMain()
        // The current account holds GBPUSD 1000 and 2000 and EURUSD 1000; the other account's 5000
        // GBPUSD is the only GBPUSD position that should survive close-all.
        buy("GBPUSD", 1000.0)
        buy("GBPUSD", 2000.0)
        buy("EURUSD", 1000.0)
        // the user's other account (EUR) holds the instrument too
        StandInState.buy(server!!, "demo", "GBPUSD", 5000.0, account = 1)
        openInstrument("GBPUSD", "British Pound vs US Dollar")
        val header = compose.activity.findViewById<View>(R.id.netPlWidget)!!
        // Matches a signed amount with grouping commas and two decimals, for example "+12.50" or
        // "-1,234.00".
        waitForView { text(R.id.net_pl_value, header).matches(Regex("[+-][0-9,]+\\.[0-9]{2}")) }
        assertEquals("Net P&L", text(R.id.net_pl_title, header))
        val close = header.findViewById<View>(R.id.close_button)!!
        assertEquals(View.VISIBLE, close.visibility)
        // The click runs on the UI thread because the view belongs to the activity.
        compose.runOnUiThread { close.performClick() }
        waitForView { StandInState.positions(server!!, "demo", "GBPUSD") == listOf(5000.0) }
        // only the instrument's positions of the selected account are closed
        assertEquals(listOf(1000.0), StandInState.positions(server!!, "demo", "EURUSD"))
        // With nothing left, the header shows "-" and hides the close button.
        waitForView { text(R.id.net_pl_value, header) == "-" && close.visibility == View.GONE }
    }

    /**
     * Returns an empty list when the widget or its list is not there yet, so waits can compare
     * sizes before the widget appears.
     */
    private fun tradingRows(widget: Int) = compose.activity.findViewById<ViewGroup>(widget)?.findViewById<ViewGroup>(R.id.tradingRows)
        ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } } ?: emptyList()

    /** Presses OK on the confirmation dialog once it shows with its message, which names [symbol]. */
    private fun confirm(symbol: String) {
        // Walks child fragment managers too, since the confirmation dialog may be nested.
        fun dialogs(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + dialogs(it.childFragmentManager) }
        var dialog: android.app.Dialog? = null
        // Keeps the first BaseConfirmationDialogFragment whose dialog is showing, so the next
        // steps act on that same dialog.
        waitForView {
            dialog = dialogs(compose.activity.supportFragmentManager).filterIsInstance<com.fenvetro.dxmarket.client.ui.generic.dialog.BaseConfirmationDialogFragment>()
                .firstNotNullOfOrNull { it.dialog?.takeIf { d -> d.isShowing } }
            dialog != null
        }
        // the feed's message reaches the dialog (on the main thread)
        waitForView { text(R.id.dialogMessage, dialog!!.window!!.decorView).startsWith(symbol) }
        compose.runOnUiThread { dialog!!.findViewById<View>(R.id.okButton)!!.performClick() }
    }

    /** The instrument's position and working order are listed on its screen; the close and the cancel are confirmed and reach the server. */
    @Test
    fun positionsAndOrdersOfTheInstrumentAreClosedAndCancelledFromItsScreen() {
        signInToMain()
        // A market position of 1 plus a limit buy of 2 at 2000; the test expects the limit buy to
        // stay a working order.
        buy("XAUUSD", 1.0)
        buy("XAUUSD", 2.0, limit = 2000.0)
        openInstrument("XAUUSD", "Gold vs US Dollar")
        waitForView { tradingRows(R.id.netPositionsWidget).size == 1 && tradingRows(R.id.netOrdersWidget).size == 1 }
        // Commas are stripped, so "2,000.00" becomes "2000.00"; the row text doubles as the
        // failure message.
        assertTrue(text(R.id.tradingRowText, tradingRows(R.id.netOrdersWidget)[0]), text(R.id.tradingRowText, tradingRows(R.id.netOrdersWidget)[0]).replace(",", "").contains("2000"))

        compose.runOnUiThread { tradingRows(R.id.netPositionsWidget)[0].findViewById<View>(R.id.tradingRowAction)!!.performClick() }
        confirm("XAUUSD")
        waitForView { StandInState.positions(server!!, "demo", "XAUUSD").isEmpty() && tradingRows(R.id.netPositionsWidget).isEmpty() }

        compose.runOnUiThread { tradingRows(R.id.netOrdersWidget)[0].findViewById<View>(R.id.tradingRowAction)!!.performClick() }
        // The order's dialog message starts with its side, unlike the position's.
        confirm("BUY XAUUSD")
        waitForView { StandInState.orders(server!!, "demo", "XAUUSD").isEmpty() && tradingRows(R.id.netOrdersWidget).isEmpty() }
    }

    /** With one-click switched on in the settings, a tap on the ask buys the quantity offered at once, and a tap on the bid sells the quantity typed. */
    @Test
    fun oneClickTradingSendsOrdersAtOnce() {
        signInToMain()
        openTab(R.id.menuMore)
        waitForText("Trade history")
        clickText("Settings")
        waitForText("One-click trading")
        clickText("One-click trading")
        // Walks each matching node's subtree level by level until a level has no children. It
        // succeeds once any node is toggled On; nodes without a toggle state count as Off.
        compose.waitUntil(10_000) {
            compose.onAllNodesWithContentDescription("settings_trading_mode", useUnmergedTree = true).fetchSemanticsNodes()
                .flatMap { generateSequence(listOf(it)) { level -> level.flatMap { n -> n.children }.takeIf { c -> c.isNotEmpty() } }.flatten() }
                .any { it.config.getOrElse(SemanticsProperties.ToggleableState) { ToggleableState.Off } == ToggleableState.On }
        }
        // Leaves the settings before opening the instrument.
        pressBack()
        openInstrument("EURUSD", "Euro vs US Dollar")
        val panel = compose.activity.findViewById<View>(R.id.oneClickTradingView)!!
        val quantity = panel.findViewById<FrameEditTextWithInfo>(R.id.inputQuantity)!!
        // trading is open once the quote is there, and the pair's default quantity is offered
        waitForView { quantity.value.text.toString() == "1000" && text(R.id.ask, panel).isNotEmpty() }
        // The tap on the ask is expected to buy the offered 1000.
        compose.runOnUiThread { panel.findViewById<View>(R.id.ask)!!.performClick() }
        // once the answer is in, the overlay that blocked the screen meanwhile is gone
        waitForView { StandInState.positions(server!!, "demo", "EURUSD") == listOf(1000.0) && compose.activity.findViewById<ViewGroup>(R.id.overlayContainer)!!.childCount == 0 }

        // The quantity is set and the bid tapped in one UI block, so the sell uses 3000.
        compose.runOnUiThread {
            quantity.value.setText("3000")
            panel.findViewById<View>(R.id.bid)!!.performClick()
        }
        // The sell shows as a separate −3000 position beside the 1000 long; sorting makes the
        // order of the list irrelevant.
        waitForView { StandInState.positions(server!!, "demo", "EURUSD").sorted() == listOf(-3000.0, 1000.0) }
    }

    @Test
    fun marginTiersTradingHoursFinancingAndExDividendsOfAShare() {
        openInstrument("AAPL", "Apple Inc.")
        // the share's margin is 20 % up to 10,000 shares and 30 % above
        waitForView { rows(R.id.instrumentDetailsWidget, R.id.recycler, R.id.label, R.id.value).size == 2 }
        assertEquals("Apple Inc.", text(R.id.title, compose.activity.findViewById(R.id.instrumentDetailsWidget)!!))
        assertEquals(listOf("Up to 10000" to "20%", "Above 10000" to "30%"), rows(R.id.instrumentDetailsWidget, R.id.recycler, R.id.label, R.id.value))

        waitForView { rows(R.id.tradingHoursWidget).isNotEmpty() }
        // the share trades 13:30-20:00 UTC on weekdays, shown in the device's zone and clock format
        val clock = DateTimeFormatter.ofPattern(if (android.text.format.DateFormat.is24HourFormat(compose.activity)) "HH:mm" else "h:mm a", Locale.US)
        // Converts a UTC time of today into the system zone, so today's offset applies; under
        // UTC+2, for example, 13:30 reads 15:30.
        fun local(h: Int, m: Int) = ZonedDateTime.of(LocalDate.now(), java.time.LocalTime.of(h, m), ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault()).format(clock)
        assertEquals(listOf("Mon – Fri" to "${local(13, 30)} – ${local(20, 0)}", "Sat – Sun" to "Closed"), rows(R.id.tradingHoursWidget))

        // the share's yearly financing (long -6.5 %, short -1.5 %) by night, three nights on Wednesday
        waitForView { rows(R.id.financingWidget, R.id.recyclerView, R.id.title, R.id.value).size == 3 }
        // Yearly rates divided by 365: 6.5 / 365 ≈ 0.0178 and 1.5 / 365 ≈ 0.00411; Wednesday
        // triples them to 0.0534 and 0.0123.
        val night = "Long -0.0178 % · Short -0.00411 %"
        assertEquals(listOf("Mon – Tue" to night, "Wed" to "Long -0.0534 % · Short -0.0123 % (×3)", "Thu – Fri" to night),
            rows(R.id.financingWidget, R.id.recyclerView, R.id.title, R.id.value))

        // the next quarter's ex-dividend date, with 0.6 % of the price credited to a long position
        val widget = compose.activity.findViewById<View>(R.id.exDividendsWidget)!!
        waitForView { text(R.id.exDividendDate, widget).isNotEmpty() }
        // Starts at the first day of next month and steps until the month is a multiple of 3, so a
        // date in March gives June 1 and one in July gives September 1.
        var next = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1).plusMonths(1)
        while (next.monthValue % 3 != 0) next = next.plusMonths(1)
        assertEquals(next.format(app.core.DateFormats.dateFormatter()), text(R.id.exDividendDate, widget))
        val bid = text(R.id.quoteToolbarBid).toDouble()
        // Expects 0.6 % of the bid within 0.05 %; with a bid of 200 that means 1.2 ± 0.1.
        assertEquals(bid * 0.006, text(R.id.horizontalCashValue, widget).replace(",", "").toDouble(), bid * 0.0005)
        assertEquals("USD", text(R.id.horizontalCashCurrency, widget))
        assertTrue(text(R.id.horizontalAmountValue, widget).startsWith("-"))
    }
}

/** The rules the trading screen's widgets rest on: how the week's sessions are grouped, which ex-dividend date is shown, how the net P/L is summed. */
class TradingScreenRulesTest {
    /**
     * One hour in milliseconds, the unit the session bounds use.
     */
    private val hour = 3_600_000L

    /**
     * A day is tradable only when it has sessions, so day(6) and day(7) become closed days.
     */
    private fun day(n: Int, vararg sessions: Pair<Long, Long>) = com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.DayTradingHoursTO().apply {
        day = n
        tradable = sessions.isNotEmpty()
        timeRanges = com.fenvetro.pipestone.api.util.ListTO(sessions.map { (s, e) ->
            com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.TimeRangeTO().apply { timeStart = s; timeEnd = e }
        })
    }

    @Test
    fun daysWithTheSameSessionsAreJoinedOnlyWhenConsecutive() {
        val week = com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.InstrumentTradingHoursTO().apply {
            tradingHours = com.fenvetro.pipestone.api.util.ListTO(listOf(
                // given out of order: the rows follow the weekdays
                day(3, 9 * hour to 17 * hour), day(1, 9 * hour to 17 * hour), day(2, 9 * hour to 17 * hour),
                day(4, 9 * hour to 12 * hour, 13 * hour to 17 * hour), day(5, 9 * hour to 17 * hour), day(6), day(7)
            ))
        }
        // Days are joined only when adjacent and equal: Friday matches Monday to Wednesday but
        // stays apart because Thursday differs. With false the hours come out in 12-hour form.
        val rows = week.toTradingHoursData(false, ZoneOffset.UTC)
        assertEquals(
            listOf("Mon – Wed" to "9:00 AM – 5:00 PM", "Thu" to "9:00 AM – 12:00 PM, 1:00 PM – 5:00 PM", "Fri" to "9:00 AM – 5:00 PM", "Sat – Sun" to "Closed"),
            rows.map { it.days to it.hours }
        )
        // Four rows give Vertical and two rows give Horizontal.
        assertEquals(app.core.TradingHoursOrientation.Vertical, TradingHoursWidgetExchangeState(rows))
        assertEquals(app.core.TradingHoursOrientation.Horizontal, TradingHoursWidgetExchangeState(rows.take(2)))
    }

    @Test
    fun theNetProfitAndLossSumsTheInstrumentsPositionsAndIsClosableOnlyWithACallback() {
        // Only plOpen is set, since it alone feeds the net sum.
        fun position(pl: Double) = com.fenvetro.dxmarket.client.transport.positions.Position(
            com.fenvetro.mobile.dxplatform.api.position.PositionTO().apply { plOpen = com.fenvetro.pipestone.common.api.Decimal.encode(pl) })
        val positions = listOf(com.fenvetro.dxmarket.client.transport.positions.PositionsSymbol("EURUSD", 1, listOf(position(12.5), position(-2.25))))
        val header = com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.PositionNetHeaderExchangeImpl(io.reactivex.Observable.just(positions), "EURUSD", null)
        val loaded = header.mapState(positions) as com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.PositionNetHeaderExchange.PositionNetState.Loaded
        // 12.5 + (−2.25) = 10.25.
        assertEquals(10.25, (loaded.value.amount as com.fenvetro.dxmarket.client.transport.base.DecimalNumber).value.toDouble(), 1e-9)
        // Passing null as the last argument leaves the header not closable; the trailing lambda
        // below makes it closable.
        assertEquals(false, loaded.isClosable)
        // An empty list maps to Empty, not to a zero amount.
        assertTrue(header.mapState(emptyList()) is com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.PositionNetHeaderExchange.PositionNetState.Empty)
        val closable = com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.PositionNetHeaderExchangeImpl(io.reactivex.Observable.just(positions), "EURUSD") {}
        assertEquals(true, (closable.mapState(positions) as com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.PositionNetHeaderExchange.PositionNetState.Loaded).isClosable)
    }

    @Test
    fun oneClickTapsTradeAtOnceOnlyWhileAvailableAndOnlyRealErrorsEndIt() {
        // The model stores its listeners so the test can raise events itself, and records each
        // call it receives in sent.
        val listeners = mutableListOf<app.core.OneClickOrderTradingModel.Listener>()
        val sent = mutableListOf<String>()
        val model = object : app.core.OneClickOrderTradingModel {
            override fun addListener(listener: app.core.OneClickOrderTradingModel.Listener) { listeners += listener }
            override fun removeListener(listener: app.core.OneClickOrderTradingModel.Listener) { listeners -= listener }
            override fun orderInProgress() = io.reactivex.Observable.just(false)
            override fun setQuantity(quantity: String) { sent += "quantity $quantity" }
            override fun issue(buy: Boolean) { sent += if (buy) "buy" else "sell" }
            override fun close() {}
        }
        val account = object : app.core.SelectedAccountModel {
            override val cashType = com.fenvetro.aurora.mobile.android.repos.account.model.CashType.MARGIN
            override val accountNumber = "USD"
            override fun observeSelectedAccount() = io.reactivex.Observable.never<app.core.OptionalValue<com.fenvetro.aurora.mobile.android.repos.account.model.AccountData>>()
        }
        val observables = com.fenvetro.dxmarket.client.transport.oneclick.PipestoneOneClickObservablesImpl(model, true)
        val exchange = com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingExchangeImpl(
            "AAPL", app.core.OneClickTradingActionsImpl(model), observables, io.reactivex.Observable.never(), account
        ) { symbol, buy -> sent += "editor $symbol $buy" }
        // Sends "quantity 2", then buy for the ask and sell for the bid.
        exchange.onQuantityChanged("2")
        exchange.onAskClick()
        exchange.onBidClick()
        // an order without an answer leaves one-click on; an error of the instrument ends it, and taps open the editor
        listeners.forEach { it.onModelError(app.core.OneClickOrderTradingModel.IGNORED_ERROR_A) }
        exchange.onAskClick()
        listeners.forEach { it.onModelError(com.fenvetro.pipestone.api.util.ErrorTO("error_instrument_missing", "Unknown instrument AAPL")) }
        exchange.onBidClick()
        assertEquals(listOf("quantity 2", "buy", "sell", "buy", "editor AAPL false"), sent)
        // the quantity's error and range reach the field
        listeners.forEach { it.onQuantityError(com.fenvetro.pipestone.api.util.ErrorTO("error_quantity", "Quantity must be between 1 and 100000")) }
        listeners.forEach { it.onQuantityHintChanged("1 – 100000") }
        // A quantity error sets errorState, and the hint passes through unchanged.
        assertEquals(true to "1 – 100000", observables.orderState.value!!.let { it.errorState to it.quantityHint })
        listeners.forEach { it.onQuantityError(com.fenvetro.pipestone.api.util.ErrorTO.EMPTY) }
        // ErrorTO.EMPTY clears errorState again.
        assertEquals(false, observables.orderState.value!!.errorState)
    }

    /**
     * Returns sessionStatus for the given rows, the value the orientation checks above compare.
     */
    private fun TradingHoursWidgetExchangeState(rows: List<app.core.TradingHoursData>) =
        com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidgetExchange.State(rows).sessionStatus

    @Test
    fun theNextExDividendDateIsShownAndNoneWhenAllArePast() {
        val day = 86_400_000L
        // Today's midnight UTC in epoch milliseconds, the base for the dividend dates.
        val today = LocalDate.now(ZoneOffset.UTC).toEpochDay() * day
        fun dividend(date: Long, amount: Double) = com.fenvetro.mobile.dxplatform.api.quote.ExDividendTO().apply {
            this.date = date
            longAmount = com.fenvetro.pipestone.common.api.Decimal.encode(amount)
            shortAmount = com.fenvetro.pipestone.common.api.Decimal.encode(-amount)
        }
        val response = com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResponseTO()
        response.instrument = com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO("AAPL", "Apple Inc.").apply { currency = "USD" }
        // The past date is skipped, and the date 5 days ahead wins over the 90-day one even though
        // that one is listed first.
        response.exDividends = com.fenvetro.pipestone.api.util.ListTO(listOf(dividend(today + 90 * day, 1.5), dividend(today - day, 9.0), dividend(today + 5 * day, 1.25)))
        val next = app.core.StatisticsConverters.toState(response).symbolDetails.exDividends
        // cash comes from longAmount and amount from shortAmount, giving 1.25 and −1.25 in the
        // instrument's currency.
        assertEquals(listOf(true, LocalDate.now(ZoneOffset.UTC).plusDays(5), 1.25, -1.25, "USD"), listOf(next.isAvailable, next.date, next.cash, next.amount, next.currency))

        response.exDividends = com.fenvetro.pipestone.api.util.ListTO(listOf(dividend(today - day, 9.0)))
        // With only past dates, no ex-dividend is available.
        assertEquals(false, app.core.StatisticsConverters.toState(response).symbolDetails.exDividends.isAvailable)
    }
}
