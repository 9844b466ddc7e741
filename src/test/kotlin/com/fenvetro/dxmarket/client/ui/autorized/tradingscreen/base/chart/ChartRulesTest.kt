/*
 * Tests the chart's core rules on objects built in each test, with no shared state. The data
 * holder requests the chart again when its studies or its period change. The portfolio overlay
 * keeps only the chart instrument's orders and positions for the chosen view mode. The label
 * renderer pushes overlapping labels apart and shows a dragged order's price. The painter fits
 * each layer's range to the visible bars. The touch state machine keeps a drag going until the
 * fingers lift.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart

import app.core.ChartDataHolder
import app.core.PortfolioChartData
import app.core.PortfolioFilter
import app.core.StudyModel
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams.PortfolioViewMode
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO
import com.fenvetro.pipestone.common.api.Decimal
import app.core.Candle
import app.core.ChartCanvas
import app.core.ChartLabelRenderer
import app.core.ChartPainter
import app.core.ChartSettings
import app.core.ItemStack
import app.core.OrderDescriptor
import app.core.OrderFormatter
import app.core.PortfolioItem
import com.fenvetro.dxmarket.client.model.chart.ChartMetrics
import java.lang.reflect.Proxy
import app.core.DatasetImpl
import com.fenvetro.dxmarket.client.ui.quote.details.chart.ChartAction
import com.fenvetro.dxmarket.client.ui.quote.details.chart.ChartState
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the chart rests on: when its settings ask the server again and with what, and which lines the portfolio overlay draws. */
class ChartRulesTest {

    /**
     * Builds a study with the given id as both id and title, and one "period" parameter set to
     * "14"; that value is what appears in parentheses in the recorded requests, as in SMA(14).
     */
    private fun study(id: String) = StudyModel(StudyDescriptionTO().apply {
        this.id = id
        title = id
        parameters.add(StudyParameterRangeTO().apply { parameter = StudyParameterTO().apply { name = "period"; value = "14" } })
    })

    @Test
    fun settingsReloadTheChartWithThePeriodAndTheActiveStudies() {
        val holder = ChartDataHolder()
        val requests = mutableListOf<String>()
        // Each request is recorded as "symbol range period studies", where each study is its id
        // followed by its parameter values in parentheses, and studies are joined with
        // joinToString's default ", ".
        holder.load(InstrumentTO("EURUSD", "Euro")) { instrument, range, period, studies ->
            requests += "${instrument.symbol} ${range.name} ${period.name} " + studies.joinToString { it.id + "(" + it.parameters.joinToString { p -> p.value } + ")" }
        }
        // Loading makes a first request at once, with no studies, so the string ends in the space
        // that comes before the empty studies part.
        assertEquals("EURUSD DEFAULT AUTO ", requests.last())

        val sma = study("SMA")
        // Adding to the study list is enough to trigger a new request, which now carries the
        // active study.
        holder.getChartState().getStudyList().add(sma)
        assertEquals("EURUSD DEFAULT AUTO SMA(14)", requests.last())

        // a switched-off study stays listed but is not asked for
        sma.isActive = false
        // After notifyChanged the holder requests again, and the inactive study is left out, so
        // the studies part is empty once more.
        holder.getChartState().getStudyList().notifyChanged()
        assertEquals("EURUSD DEFAULT AUTO ", requests.last())

        val count = requests.size
        // Only the period changes, from AUTO to HOUR1, and the range stays DEFAULT, yet that
        // change alone sends a request.
        holder.chartParams.setPeriodAndRange(ChartAggregationPeriodEnum.HOUR1, ChartRangeEnum.DEFAULT)
        assertEquals("EURUSD DEFAULT HOUR1 ", requests.last())
        // the same period again asks nothing
        holder.chartParams.setPeriodAndRange(ChartAggregationPeriodEnum.HOUR1, ChartRangeEnum.DEFAULT)
        assertEquals(count + 1, requests.size)
    }

    @Test
    fun portfolioOverlayDrawsTheInstrumentsLinesOfTheMode() {
        val account = AccountTO().apply { key = AccountKeyTO(7, ""); currency.currencyCode = "USD" }
        fun order(symbol: String, code: String, quantity: Double, price: Double) = OrderTO().apply {
            instrument = InstrumentTO(symbol, symbol); this.code = code; accountKey = AccountKeyTO(7, "")
            this.quantity = Decimal.encode(quantity); this.price = Decimal.encode(price)
        }
        val position = PositionTO().apply {
            instrument = InstrumentTO("EURUSD", "EURUSD"); code = "P1"; accountKey = AccountKeyTO(7, "")
            quantity = Decimal.encode(-2000.0); openPrice = Decimal.encode(1.1)
        }
        // The overlay belongs to EURUSD, so the GBPUSD order should never become a line.
        val overlay = PortfolioChartData("EURUSD", PortfolioFilter())
        overlay.setData(listOf(account), listOf(position), listOf(order("EURUSD", "O1", 1000.0, 1.05), order("GBPUSD", "O2", 1000.0, 1.3)))
        // Until a view mode is set, the overlay draws no line.
        assertEquals(0, overlay.getSize())

        overlay.setViewMode(PortfolioViewMode.ORDERS)
        val line = overlay.getItem(0)
        assertEquals(listOf(1, "USD", 1.05, 1, "7&O1"), listOf(line.kind, line.currency, line.price, line.side, line.key))
        assertEquals(1, overlay.getSize())

        overlay.setViewMode(PortfolioViewMode.POSITIONS)
        val positionLine = overlay.getItem(0)
        assertEquals(listOf(2, 1.1, 2, "7&EURUSD&P1"), listOf(positionLine.kind, positionLine.price, positionLine.side, positionLine.key))

        overlay.setViewMode(PortfolioViewMode.ORDER_AND_POSITIONS)
        // In the combined mode the order line comes before the position line, and the size of 2
        // shows that the GBPUSD order was left out.
        assertEquals(listOf(1, 2), (0 until overlay.getSize()).map { overlay.getItem(it).kind })
    }

    @Test
    fun overlayLabelsStackApartAndADraggedOrderShowsThePriceAtTheFinger() {
        // texts 10 high: a label is 20 high, and labels keep the metrics' 4 apart; a text is drawn at its label's top + 2
        val texts = mutableListOf<Pair<Int, String>>()
        // A proxy canvas: every text measures 10 high and 40 wide, and each drawText call records
        // its y (args[1]) and text (args[2]). Any other call returns null.
        val canvas = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChartCanvas::class.java)) { _, method, args ->
            when (method.name) {
                "measureTextHeight" -> 10
                "measureTextWidth" -> 40
                "drawText" -> texts.add(args[1] as Int to args[2] as String).let { null }
                else -> null
            }
        } as ChartCanvas
        // The metrics proxy answers 4 to every call, which sets the spacing between labels. The
        // candle range 1.0 to 2.0 is what turns a dragged y into a price.
        val settings = ChartSettings().apply {
            series = canvas
            chartMetrics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChartMetrics::class.java)) { _, _, _ -> 4 } as ChartMetrics
            minBars = 300
            maxBars = 100
            indicator = Candle().apply { setRange(1.0, 2.0) }
            indicatorSettings = DatasetImpl()
        }
        // Builds a portfolio item for an order at screen y, with the key "7&O" followed by y.
        fun order(price: Double, y: Int) = PortfolioItem(OrderDescriptor(1, "USD", price, Decimal.encode(1000.0), 1, "", "7&O$y", OrderTO().apply { setPrice(Decimal.encode(price)) }), y)
        // The two items sit 2 apart, much closer than one 20-high label, so without stacking their
        // labels would overlap.
        val stacks = listOf(ItemStack().apply { items += order(1.5, 50) }, ItemStack().apply { items += order(1.48, 52) })
        val formatter = OrderFormatter()
        ChartLabelRenderer().render(settings, stacks, formatter)
        // Traced: the first label is 20 high and centred on 50, so its top is 40 and its text is
        // drawn at 42. The second label would start at 42, but it is pushed down to 40 + 20 + 4 =
        // 64, so its text is drawn at 66.
        assertEquals(listOf(42 to formatter.format(stacks[0].items[0].entry), 66 to formatter.format(stacks[1].items[0].entry)), texts)

        // the dragged order's label follows the finger with the price there, at the instrument's precision (5 without a quote)
        texts.clear()
        // The dragged label is centred on 80, so its top is 70 and its text is at 72. The test
        // expects the price there to be 1.2 for the candle range of 1.0 to 2.0.
        stacks[1].items[0].setDragY(80)
        ChartLabelRenderer().render(settings, stacks, formatter)
        // The label that is not dragged stays at 42, and the dragged one shows the price instead
        // of the formatted order.
        assertEquals(listOf(42 to formatter.format(stacks[0].items[0].entry), 72 to Decimal.format(Decimal.encodeScaled(1.2, 5, 5))), texts)
    }

    @Test
    fun chartLayersFitTheVisibleBarsAndStudiesLieOverThePricesOrApart() {
        // Builds a study with one plot named by its id and one encoded value per bar. NaN marks a
        // bar that has no value.
        fun study(id: String, values: List<Double>) = StudyTO().apply {
            description = StudyDescriptionTO().apply { this.id = id }
            plots.add(StudyPlotTO().apply { name = id })
            this.values = values.map { Decimal.encode(it) }.toLongArray()
        }
        // Three one-minute bars. The third bar's high, 1.30, lies outside the first two bars, so
        // it shows whether a range counts it.
        val chart = ChartTO().apply {
            times = longArrayOf(0, 60_000, 120_000)
            opens = longArrayOf(Decimal.encode(1.10), Decimal.encode(1.12), Decimal.encode(1.20))
            closes = longArrayOf(Decimal.encode(1.12), Decimal.encode(1.11), Decimal.encode(1.25))
            highs = longArrayOf(Decimal.encode(1.13), Decimal.encode(1.13), Decimal.encode(1.30))
            lows = longArrayOf(Decimal.encode(1.09), Decimal.encode(1.10), Decimal.encode(1.19))
            studies.add(study("SMA", listOf(Double.NaN, 1.115, 1.18)))
            studies.add(study("RSI", listOf(Double.NaN, 40.0, 70.0)))
        }
        val data = DatasetImpl().apply { setChart(chart) }
        // The study is on the main chart when its values lie on the price scale (SMA) and apart
        // when they do not (RSI).
        assertEquals(listOf(true, false), (0 until data.getSeriesCount()).map { data.getSeries(it).isOnMainChart() })

        val painter = ChartPainter(data)
        // With 0 and 2 only the first two bars count: the main range below ends at 1.13, not 1.30.
        painter.setVisibleRange(0, 2)
        assertTrue(painter.recalculate(true))
        // the prices of the first two bars only; the oscillator has its own scale (one value: a margin of 1% around it)
        assertEquals(listOf(1.09, 1.13), listOf(painter.mainLayer.min, painter.mainLayer.max).map { Math.round(it * 1e9) / 1e9 })
        // The RSI's visible values are NaN and 40, which leaves one value; 1% of 40 is 0.4, so the
        // range is 39.6 to 40.4. The SMA's 1.115 lies inside 1.09 to 1.13 and adds nothing.
        assertEquals(listOf(39.6, 40.4), listOf(painter.getOscillatorLayer(0).min, painter.getOscillatorLayer(0).max).map { Math.round(it * 1e6) / 1e6 })
        assertFalse(painter.recalculate(true))
        // a locked scale keeps its range when the bars in view change
        painter.setVisibleRange(0, 3)
        painter.recalculate(false)
        assertEquals(1.13, painter.mainLayer.max, 1e-9)
        painter.recalculate(true)
        assertEquals(1.30, painter.mainLayer.max, 1e-9)

        // top at the maximum, bottom at the minimum; ticks from the first nice value in range, labels two spacings apart
        val layer = painter.mainLayer
        // getY maps the maximum to 0 and the minimum to the given height: 1.195 is halfway between
        // 1.09 and 1.30, so it lands at 50 of 100.
        assertEquals(listOf(0, 100, 50), listOf(layer.getY(1.30, 100), layer.getY(1.09, 100), layer.getY(1.195, 100)))
        // getValue is the inverse of getY for the same height.
        assertEquals(1.195, layer.getValue(50, 100), 1e-9)
        val ticks = layer.getTicks(100, 10, 5)!!
        // The step is 0.05, and the first multiple of it at or above the minimum 1.09 is 1.10.
        assertEquals(listOf(0.05, 1.10), listOf(ticks.step, ticks.start).map { Math.round(it * 1e9) / 1e9 })
    }

    @Test
    fun touchStatesLetADraggedItemEndOnlyWhenTheFingersLift() {
        // Feeds the actions in turn through ChartState.next. Once any step gives null, every later
        // step is skipped and the result stays null.
        fun next(state: ChartState, vararg actions: ChartAction) = actions.fold<ChartAction, ChartState?>(state) { s, a -> s?.let { ChartState.next(it, a) } }
        assertEquals(ChartState.CHANGING_PORTFOLIO, next(ChartState.NONE, ChartAction.LONGTAP_ON_ITEM))
        // while an item is dragged, no scroll, zoom, fling or tap applies
        for (action in listOf(ChartAction.SCROLL, ChartAction.ZOOM, ChartAction.FLING, ChartAction.TAP_ON_CHART, ChartAction.STOP_FLING))
            assertFalse(ChartAction.canApply(action, ChartState.CHANGING_PORTFOLIO))
        // FINGERS_UP ends the drag and returns to NONE.
        assertEquals(ChartState.NONE, next(ChartState.NONE, ChartAction.LONGTAP_ON_ITEM, ChartAction.FINGERS_UP))
        // an open stack stays open on a touch down (STOP_FLING), and a long press on its item starts the drag
        assertEquals(ChartState.CHANGING_PORTFOLIO, next(ChartState.NONE, ChartAction.TAP_ON_STACK, ChartAction.LONGTAP_ON_ITEM))
        assertFalse(ChartAction.canApply(ChartAction.STOP_FLING, ChartState.EXPANDING_PORTFOLIO))
        // a fling goes on after the fingers lift, until stopped
        assertEquals(ChartState.FLINGING, next(ChartState.NONE, ChartAction.SCROLL, ChartAction.FLING))
        assertFalse(ChartAction.canApply(ChartAction.FINGERS_UP, ChartState.FLINGING))
        assertEquals(ChartState.NONE, next(ChartState.FLINGING, ChartAction.STOP_FLING))
    }
}
