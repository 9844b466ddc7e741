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
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the chart rests on: when its settings ask the server again and with what, and which lines the portfolio overlay draws. */
class ChartRulesTest {

    private fun study(id: String) = StudyModel(StudyDescriptionTO().apply {
        this.id = id
        title = id
        parameters.add(StudyParameterRangeTO().apply { parameter = StudyParameterTO().apply { name = "period"; value = "14" } })
    })

    @Test
    fun settingsReloadTheChartWithThePeriodAndTheActiveStudies() {
        val holder = ChartDataHolder()
        val requests = mutableListOf<String>()
        holder.load(InstrumentTO("EURUSD", "Euro")) { instrument, range, period, studies ->
            requests += "${instrument.symbol} ${range.name} ${period.name} " + studies.joinToString { it.id + "(" + it.parameters.joinToString { p -> p.value } + ")" }
        }
        assertEquals("EURUSD DEFAULT AUTO ", requests.last())

        val sma = study("SMA")
        holder.getChartState().getStudyList().add(sma)
        assertEquals("EURUSD DEFAULT AUTO SMA(14)", requests.last())

        // a switched-off study stays listed but is not asked for
        sma.isActive = false
        holder.getChartState().getStudyList().notifyChanged()
        assertEquals("EURUSD DEFAULT AUTO ", requests.last())

        val count = requests.size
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
        val overlay = PortfolioChartData("EURUSD", PortfolioFilter())
        overlay.setData(listOf(account), listOf(position), listOf(order("EURUSD", "O1", 1000.0, 1.05), order("GBPUSD", "O2", 1000.0, 1.3)))
        assertEquals(0, overlay.getSize())

        overlay.setViewMode(PortfolioViewMode.ORDERS)
        val line = overlay.getItem(0)
        assertEquals(listOf(1, "USD", 1.05, 1, "7&O1"), listOf(line.kind, line.currency, line.price, line.side, line.key))
        assertEquals(1, overlay.getSize())

        overlay.setViewMode(PortfolioViewMode.POSITIONS)
        val positionLine = overlay.getItem(0)
        assertEquals(listOf(2, 1.1, 2, "7&EURUSD&P1"), listOf(positionLine.kind, positionLine.price, positionLine.side, positionLine.key))

        overlay.setViewMode(PortfolioViewMode.ORDER_AND_POSITIONS)
        assertEquals(listOf(1, 2), (0 until overlay.getSize()).map { overlay.getItem(it).kind })
    }
}
