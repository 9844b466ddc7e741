package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.ChartMetricsImpl
import app.core.OrderRequestCallback
import app.core.R
import com.fenvetro.aurora.wl.AppStartTest
import com.fenvetro.dxmarket.client.model.chart.ChartRenderer
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.dxmarket.client.ui.quote.details.ChartView
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResponseTO
import com.fenvetro.pipestone.common.api.Decimal
import com.fenvetro.standin.MarketProbe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Duration

/** From the start: the chart of an instrument opened from search, its period, portfolio lines and studies. */
class ChartJobsTest : AppStartTest() {

    private fun openInstrument(symbol: String, description: String) {
        signInToMain()
        openTab(R.id.menuSearch)
        compose.waitUntil(20_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(symbol)
        waitForText(description)
        clickText(description)
        waitFor { shown(R.id.chartPeriod).isNotEmpty() }
    }

    private fun waitFor(condition: () -> Boolean) =
        compose.waitUntil(30_000) { compose.waitForIdle(); runCatching(condition).getOrDefault(false) }

    /** The views with that id that are on screen (dialogs' windows included). */
    private fun shown(id: Int): List<View> {
        val found = mutableListOf<View>()
        fun walk(view: View) {
            if (view.id == id && view.isShown) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        fragments(compose.activity.supportFragmentManager).mapNotNull { it.view?.rootView }.distinct().forEach(::walk)
        return found
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun click(view: View) = compose.runOnUiThread { view.performClick() }

    private fun exchange(): ChartExchange {
        val fragment = fragments(compose.activity.supportFragmentManager).filterIsInstance<ChartFragment>().first()
        return ChartFragment::class.java.getDeclaredField("exchange").apply { isAccessible = true }.get(fragment) as ChartExchange
    }

    private fun details(exchange: ChartExchange = exchange()): SymbolDetailsResponseTO? = exchange.data.blockingFirst() as? SymbolDetailsResponseTO

    private fun clickOption(text: String) = click(findText(text)!!)

    private fun findText(text: String): View? {
        var found: View? = null
        fun walk(view: View) {
            if (view is TextView && view.isShown && view.text.toString() == text) found = view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        fragments(compose.activity.supportFragmentManager).mapNotNull { it.view?.rootView }.distinct().forEach(::walk)
        return found
    }

    /** A limit order on [side] placed over the app's own connection. */
    private fun placeLimitOrder(price: Double, side: OrderOperationEnum) {
        val request = OrderEditorRequest()
        request.context.action = "CREATE"
        request.context.symbol = "EURUSD"
        request.template = PricedOrderTemplateTO().apply {
            entryType.type = OrderEntryTypeEnum.LIMIT
            this.side = side
            quantity = Decimal.encode(1000.0)
            this.price = Decimal.encode(price)
        }
        request.issue = true
        exchange().getChartDataHolder().feeds!!.getRequestSender(OrderEditorRequestProvider.INSTANCE).send(request, object : OrderRequestCallback {
            override fun onFailure(request: Any?) {}
            override fun onResponse(request: Any?, response: Any?) {}
        })
    }

    /** The period picked in the header's selector is the period of the candles the server sends and draws; a dragged order line moves the order. */
    @Test
    fun chartPeriodAndOrderLines() {
        openInstrument("EURUSD", "Euro vs US Dollar")
        assertEquals("Auto", (shown(R.id.chartPeriod).first() as TextView).text.toString())

        click(shown(R.id.chartPeriod).first())
        waitFor { findText("1 hour") != null }
        clickOption("1 hour")
        waitFor { (shown(R.id.chartPeriod).first() as TextView).text.toString() == "1 hour" }
        waitFor { details()?.chart?.period == ChartAggregationPeriodEnum.HOUR1 }
        val times = details()!!.chart.times
        assertTrue(times.size > 2)
        assertEquals(3_600_000L, times[times.size - 1] - times[times.size - 2])

        // the chart draws the server's candles: a visible bar's body, in the colour of its move (bars that the last price's line crosses aside)
        val chart = chartView()
        waitFor { relayout(); chart.width > 0 && chart.dataSource.size() == details()!!.chart.times.size }
        val pixels = draw(chart)
        val candles = chart.dataSource
        val width = chart.viewParams.candleWidth
        fun xOf(bar: Int) = width * bar + ChartRenderer.computeBarLayout(width).let { it[0] + it[1] } - chart.scrollOffset
        val bar = (chart.firstIndex until chart.lastIndex)
            .filter { xOf(it) in width until chart.mainPainter.minBars - width }
            .filter { (candles.getLastPrice() - candles.getOpen(it)) * (candles.getLastPrice() - candles.getClose(it)) > 0 }
            .maxByOrNull { Math.abs(candles.getClose(it) - candles.getOpen(it)) }!!
        val y = chart.topOffset + chart.chartLayout.mainLayer.getY((candles.getOpen(bar) + candles.getClose(bar)) / 2, chart.plotHeight)
        val rising = candles.getClose(bar) >= candles.getOpen(bar)
        val drawn = pixels.getPixel(xOf(bar), y)
        // the bitmap's colour may differ from the paint's by a rounding step
        assertTrue(listOf(16, 8, 0).all { Math.abs(((if (rising) ChartMetricsImpl.UP else ChartMetricsImpl.DOWN) shr it and 255) - (drawn shr it and 255)) <= 2 })

        // the portfolio toggle shows the working orders first: a limit order placed away from the market, within the chart's prices, is drawn at its price
        // (a buy halfway below the bid's line when it is in the upper half of the plot, else a sell halfway above it: the candles, and so the range, follow the hour)
        // the quotes held still, so that the market does not reach the order and fill it
        MarketProbe.hold(server!!)
        compose.runOnUiThread { chart.invalidate() }
        draw(chart)
        val bid = Decimal.toDouble(details()!!.quote.bid)
        val bidY = chart.chartLayout.mainLayer.getY(bid, chart.plotHeight)
        val buy = bidY < chart.plotHeight / 2
        val limit = Math.round(chart.chartLayout.mainLayer.getValue(if (buy) (bidY + chart.plotHeight) / 2 else bidY / 2, chart.plotHeight) * 100_000) / 100_000.0
        placeLimitOrder(limit, if (buy) OrderOperationEnum.BUY else OrderOperationEnum.SELL)
        click(shown(R.id.chartPortfolio).first())
        assertEquals(ChartParams.PortfolioViewMode.ORDERS, exchange().getChartDataHolder().chartParams.portfolioMode)
        waitFor { exchange().portfolioState.getSize() == 1 }
        assertEquals(limit, exchange().portfolioState.getItem(0).price, 1e-9)

        // a long press on the order's line and a drag move the order on the server to the price where the line is dropped
        compose.runOnUiThread { chart.invalidate() }
        draw(chart)
        val lineY = chart.topOffset + chart.chartLayout.mainLayer.getY(limit, chart.plotHeight)
        val touchX = chart.mainPainter.minBars - 10f
        // dropped halfway back towards the bid, on the order's side of the market
        val dropY = (lineY + chart.topOffset + chart.chartLayout.mainLayer.getY(bid, chart.plotHeight)) / 2
        touch(chart, MotionEvent.ACTION_DOWN, touchX, lineY.toFloat())
        compose.runOnUiThread { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L)) }
        for (step in 1..4) touch(chart, MotionEvent.ACTION_MOVE, touchX, lineY + (dropY - lineY) * step / 4f)
        val dropped = BigDecimal(chart.chartLayout.mainLayer.getValue(dropY - chart.topOffset, chart.plotHeight)).setScale(5, RoundingMode.HALF_UP).toDouble()
        touch(chart, MotionEvent.ACTION_UP, touchX, dropY.toFloat())
        waitFor { exchange().portfolioState.getSize() == 1 && Math.abs(exchange().portfolioState.getItem(0).price - dropped) < 1e-9 }
    }

    /** A long period draws many candles, not one, in the server's default range. */
    @Test
    fun aWeeksPeriodDrawsManyCandles() {
        openInstrument("EURUSD", "Euro vs US Dollar")
        click(shown(R.id.chartPeriod).first())
        waitFor { findText("1 week") != null }
        clickOption("1 week")
        waitFor { details()?.chart?.period == ChartAggregationPeriodEnum.WEEK }
        val weeks = details()!!.chart.times.size
        assertTrue("$weeks candles", weeks >= 50)
        val chart = chartView()
        waitFor { relayout(); chart.dataSource.size() == weeks }
    }

    private fun chartView(): ChartView = shown(R.id.chartView).first() as ChartView

    private fun draw(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { view.draw(Canvas(bitmap)) }
        return bitmap
    }

    private var downTime = 0L

    private fun touch(view: View, action: Int, x: Float, y: Float) = compose.runOnUiThread {
        val now = SystemClock.uptimeMillis()
        if (action == MotionEvent.ACTION_DOWN) downTime = now
        val event = MotionEvent.obtain(downTime, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    /** A study added from the server's catalogue is listed on the chart and computed by the server over the chart's closes. */
    @Test
    fun studyAddedFromTheCatalogue() {
        openInstrument("EURUSD", "Euro vs US Dollar")
        // the chart's screen stays below the study screens, its view gone
        val chart = exchange()
        click(shown(R.id.chartStudies).first())
        waitFor { shown(R.id.studiesAdd).isNotEmpty() }
        click(shown(R.id.studiesAdd).first())
        waitFor { findText("Simple Moving Average") != null }
        val row = findText("Simple Moving Average")!!.parent.parent as View
        click(row.findViewById<CompoundButton>(R.id.studyCheckBoxAlt)!!)
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

        waitFor { shown(R.id.studiesList).isNotEmpty() && findText("Simple Moving Average") != null }
        waitFor { details(chart)!!.chart.studies.any { it.description.id == "SMA" } }
        val candles = details(chart)!!.chart
        val sma = candles.studies.first { it.description.id == "SMA" }
        val closes = candles.closes.map { Decimal.toDouble(it) }
        assertEquals(closes.takeLast(14).average(), Decimal.toDouble(sma.values.last()), 1e-6)

        // its period picked in the range sheet of its settings is the period the server computes it with
        click(shown(R.id.studiesEdit).first())
        waitFor { findText("Simple Moving Average") != null }
        click((findText("Simple Moving Average")!!.parent as View))
        waitFor { findText("period: 14  (2–200)") != null }
        click(findText("period: 14  (2–200)")!!.parent as View)
        waitFor { relayout(); findText("5") != null }
        click(findText("5")!!.parent as View)
        waitFor { findText("period: 5  (2–200)") != null }
        // its plot's row opens the palette; the third colour picked there is the colour the chart draws the plot in
        click(findText("SMA")!!.parent as View)
        waitFor { shown(R.id.plots_grid).isNotEmpty() }
        val grid = shown(R.id.plots_grid).first() as androidx.recyclerview.widget.RecyclerView
        waitFor { grid.findViewHolderForAdapterPosition(2) != null }
        val cell = grid.findViewHolderForAdapterPosition(2)!!.itemView
        touch(grid, MotionEvent.ACTION_DOWN, cell.left + cell.width / 2f, cell.top + cell.height / 2f)
        touch(grid, MotionEvent.ACTION_UP, cell.left + cell.width / 2f, cell.top + cell.height / 2f)
        waitFor { grid.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.plot_color_check)!!.isShown }
        click(grid.rootView.findViewById(R.id.closeButton)!!)
        waitFor { shown(R.id.plots_grid).isEmpty() && findText("period: 5  (2–200)") != null }
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor { findText("period: 5  (2–200)") == null && findText("Simple Moving Average") != null }
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor { details(chart)!!.chart.studies.any { it.description.id == "SMA" && it.parameters[0].value == "5" } }
        val recomputed = details(chart)!!.chart
        assertEquals(recomputed.closes.map { Decimal.toDouble(it) }.takeLast(5).average(),
            Decimal.toDouble(recomputed.studies.first { it.description.id == "SMA" }.values.last()), 1e-6)
        // the chart's study holds the picked colour for its plot (the colour its plot is drawn in)
        assertEquals(listOf("#EB5757"), (chart.getChartDataHolder().chartParams.helper.getItems().single() as app.core.StudyModel).description.plots[0].colors.toList())
        // back on the chart, the chart's data holds the plot in the picked colour
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor { shown(R.id.chartView).isNotEmpty() }
        val drawn = chartView().dataSource
        waitFor { (0 until drawn.getSeriesCount()).map { drawn.getSeries(it) }.any { it.name == "SMA" && it.getParameter(0).value == "5" } }
        assertEquals("#EB5757", (0 until drawn.getSeriesCount()).map { drawn.getSeries(it) }.single { it.name == "SMA" }.getPlot(0).colorKey)
    }

    /** With 9 studies on the chart, the add screen takes one more and refuses the 11th. */
    @Test
    fun theAddScreenRefusesMoreStudiesThanTheChartHolds() {
        openInstrument("EURUSD", "Euro vs US Dollar")
        val studies = exchange().getChartDataHolder().getChartState().getStudyList()
        compose.runOnUiThread {
            repeat(9) { studies.add(app.core.StudyModel(com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO().apply { id = "RSI"; title = "Relative Strength Index" })) }
        }
        click(shown(R.id.chartStudies).first())
        waitFor { shown(R.id.studiesAdd).isNotEmpty() }
        click(shown(R.id.studiesAdd).first())
        waitFor { findText("Simple Moving Average") != null && findText("Exponential Moving Average") != null }
        val sma = (findText("Simple Moving Average")!!.parent.parent as View).findViewById<CompoundButton>(R.id.studyCheckBoxAlt)!!
        val ema = (findText("Exponential Moving Average")!!.parent.parent as View).findViewById<CompoundButton>(R.id.studyCheckBoxAlt)!!
        click(sma)
        click(ema)
        compose.waitForIdle()
        assertEquals(listOf(true, false), listOf(sma.isChecked, ema.isChecked))
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor { shown(R.id.studiesList).isNotEmpty() && studies.getItems().size == 10 }
        assertEquals("SMA", (studies.getItems().last() as app.core.StudyModel).description.id)
    }
}
