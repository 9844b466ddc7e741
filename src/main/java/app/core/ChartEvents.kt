package app.core

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO

/** Something the chart view did that its screen acts on (a tap on an item, a dragged line...). */
open class ChartEvent

/** The chart's studies button was tapped. */
class ChartStudyClickEvent(instrument: String) : AnalyticsEvent(
    "instrument_details_chart_studies_click", EventParams.of("instrument", instrument)
)

/** The chart's type button was tapped. */
class ChartTypeClickEvent(instrument: String) : AnalyticsEvent(
    "instrument_details_chart_type_click", EventParams.of("instrument", instrument)
)

/** Handles an event of the chart: true when it was handled. */
fun interface ChartEventHandler {
    fun handle(event: Any): Boolean
}

/** Hands the chart view's events to the handler of its screen. */
interface EventRelay {
    fun setEventHandler(handler: ChartEventHandler)

    /** False when no handler is set or the handler left the event unhandled. */
    fun dispatch(event: Any): Boolean
}

class EventRelayImpl : EventRelay {
    private var handler: ChartEventHandler? = null

    override fun setEventHandler(handler: ChartEventHandler) {
        this.handler = handler
    }

    override fun dispatch(event: Any): Boolean = handler?.handle(event) ?: false
}

/** The candles the chart draws. */
interface Dataset {
    fun size(): Int

    fun setChart(chart: ChartTO)
}

class DatasetImpl : Dataset {
    private var chart: ChartTO = ChartTO.EMPTY

    override fun size(): Int = chart.times.size

    override fun setChart(chart: ChartTO) {
        this.chart = chart
    }
}

/** The chart's overlay of the account's orders and positions in the instrument. */
interface PortfolioState {
    fun setViewMode(mode: ChartParams.PortfolioViewMode)

    fun setData(accounts: List<*>, positions: List<*>, orders: List<*>)

    fun getSize(): Int

    fun getItem(index: Int): OrderDescriptor
}

interface PortfolioChartModel : PortfolioState
