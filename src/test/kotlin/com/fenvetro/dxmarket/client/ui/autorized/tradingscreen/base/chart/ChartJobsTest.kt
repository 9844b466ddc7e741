package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.OrderRequestCallback
import app.core.R
import com.fenvetro.aurora.wl.AppStartTest
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.dxmarket.client.ui.quote.details.event.ChartOrderEditEvent
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResponseTO
import com.fenvetro.pipestone.common.api.Decimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J48 and J49 from the start: the chart of an instrument opened from search, its period, portfolio lines and studies. */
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

    /** A buy limit order placed over the app's own connection, below the market. */
    private fun placeLimitOrder(price: Double) {
        val request = OrderEditorRequest()
        request.context.action = "CREATE"
        request.context.symbol = "EURUSD"
        request.template = PricedOrderTemplateTO().apply {
            entryType.type = OrderEntryTypeEnum.LIMIT
            side = OrderOperationEnum.BUY
            quantity = Decimal.encode(1000.0)
            this.price = Decimal.encode(price)
        }
        request.issue = true
        exchange().getChartDataHolder().feeds!!.getRequestSender(OrderEditorRequestProvider.INSTANCE).send(request, object : OrderRequestCallback {
            override fun onFailure(request: Any?) {}
            override fun onResponse(request: Any?, response: Any?) {}
        })
    }

    /** J48: the period picked in the header's selector is the period of the candles the server sends; a dragged order line moves the order. */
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

        // the portfolio toggle shows the working orders first: a limit order placed below the market is drawn at its price
        val bid = Decimal.toDouble(details()!!.quote.bid)
        val limit = Math.round(bid * 0.99 * 100_000) / 100_000.0
        placeLimitOrder(limit)
        click(shown(R.id.chartPortfolio).first())
        assertEquals(ChartParams.PortfolioViewMode.ORDERS, exchange().getChartDataHolder().chartParams.portfolioMode)
        waitFor { exchange().portfolioState.getSize() == 1 }
        assertEquals(limit, exchange().portfolioState.getItem(0).price, 1e-9)

        // dragging the line to a new price modifies the order on the server
        val order = exchange().portfolioState.getItem(0).source as OrderTO
        val moved = Math.round(bid * 0.98 * 100_000) / 100_000.0
        compose.runOnUiThread { assertTrue(exchange().eventRelay.dispatch(ChartOrderEditEvent(1, 0, order, moved, 0))) }
        waitFor { exchange().portfolioState.getSize() == 1 && Math.abs(exchange().portfolioState.getItem(0).price - moved) < 1e-9 }
    }

    /** J49: a study added from the server's catalogue is listed on the chart and computed by the server over the chart's closes. */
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
        click(row.findViewById<CompoundButton>(R.id.studyCheckBox)!!)
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

        waitFor { shown(R.id.studiesList).isNotEmpty() && findText("Simple Moving Average") != null }
        waitFor { details(chart)!!.chart.studies.any { it.description.id == "SMA" } }
        val candles = details(chart)!!.chart
        val sma = candles.studies.first { it.description.id == "SMA" }
        val closes = candles.closes.map { Decimal.toDouble(it) }
        assertEquals(closes.takeLast(14).average(), Decimal.toDouble(sma.values.last()), 1e-6)
    }
}
