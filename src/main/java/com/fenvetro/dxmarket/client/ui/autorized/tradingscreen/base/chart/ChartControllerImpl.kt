package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart

import app.core.ChartController
import app.core.ChartPainter
import app.core.ChartSettings
import app.core.Dataset
import app.core.EventRelay
import app.core.PortfolioItem
import com.fenvetro.dxmarket.client.model.chart.ChartMetrics
import com.fenvetro.dxmarket.client.model.chart.data.ChartViewParams
import com.fenvetro.dxmarket.client.ui.position.details.event.OpenModifyPositionFragmentEvent
import com.fenvetro.dxmarket.client.ui.quote.details.event.ChartOrderEditEvent
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The chart view's side of the chart screen: bar widths between [minItemWidth] and a fifth of the
 * chart, following new bars while the last one is in view, and the portfolio items handed to the
 * screen's event relay (a dragged order line modifies the order at the price it was dropped at,
 * a position opens in the editor).
 */
internal class ChartControllerImpl(
    private val viewParams: ChartViewParams,
    private val dataset: Dataset,
    private val eventRelay: EventRelay,
    private val minItemWidth: Int,
) : ChartController {

    private var painter: ChartPainter? = null
    private var settings: ChartSettings? = null

    override fun setChartPainter(painter: ChartPainter) {
        this.painter = painter
    }

    override fun setMainSettings(settings: ChartSettings) {
        this.settings = settings
    }

    override fun computeItemWidth(itemWidth: Int, metrics: ChartMetrics, width: Int, expanding: Boolean): Int {
        val result = itemWidth.coerceIn(minItemWidth, maxOf(minItemWidth, width / 5))
        if (expanding) viewParams.candleWidth = result
        return result
    }

    override fun setLastVisibleIndex(index: Int) {
        viewParams.autoScroll = index >= dataset.size()
    }

    override fun startItemDrag(item: PortfolioItem, price: Double) {
        item.setDragPrice(price)
    }

    override fun updateItemDrag(item: PortfolioItem, price: Double) {
        item.setDragPrice(price)
    }

    override fun finishItemDrag(item: PortfolioItem, price: Double) {
        val order = item.entry.source as? OrderTO ?: return
        val rounded = BigDecimal(price).setScale(dataset.getPrecision(), RoundingMode.HALF_UP).toDouble()
        eventRelay.dispatch(ChartOrderEditEvent(1, 0, order, rounded, 0))
    }

    override fun showPosition(position: PositionTO) {
        eventRelay.dispatch(OpenModifyPositionFragmentEvent(position))
    }
}
