package app.core

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.pipestone.common.api.Decimal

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

/**
 * The candles the chart draws, with the studies the server computed over them and the latest quote.
 * Each value has two names: the chart screen's (getOpen, getSeries...) and a chart source's
 * (getOpenAt, getStudyAt...); an implementation gives one of the two, the other reads it.
 */
interface Dataset {
    fun size(): Int

    /** A view over a chart source reads the source: nothing to set. */
    fun setChart(chart: ChartTO) {}

    fun setQuote(quote: QuoteTO) {}

    fun getOpen(index: Int): Double = getOpenAt(index)

    fun getHigh(index: Int): Double = getHighAt(index)

    fun getLow(index: Int): Double = getLowAt(index)

    fun getClose(index: Int): Double = getCloseAt(index)

    /** The chart's feed carries no volumes: 0 for each bar. */
    fun getVolume(index: Int): Double = getVolumeAt(index).toDouble()

    fun getTimestamp(index: Int): Long = getTimeAt(index).toLong()

    /** Fraction digits of the instrument's prices. */
    fun getPrecision(): Int = 5

    /** The quote's bid, else the last close; NaN without either. */
    fun getLastPrice(): Double

    fun getQuoteDirection(): QuoteDirection = getDirection()

    /** The chart as the server sent it (its period). */
    fun getAggregation(): ChartTO = ChartTO().also { chart ->
        chart.period = getPeriod()
        chart.times = LongArray(size()) { getTimestamp(it) }
        chart.opens = LongArray(size()) { Decimal.encode(getOpen(it)) }
        chart.highs = LongArray(size()) { Decimal.encode(getHigh(it)) }
        chart.lows = LongArray(size()) { Decimal.encode(getLow(it)) }
        chart.closes = LongArray(size()) { Decimal.encode(getClose(it)) }
    }

    fun getSeriesCount(): Int = getStudyCount()

    fun getSeries(index: Int): Series = getStudyAt(index) as Series

    /** A one-series chart's value: the close. */
    fun getValue(index: Int): Double = getClose(index)

    fun getDirection(): QuoteDirection = getQuoteDirection()

    fun getCount(): Int = size()

    fun getPeriod(): ChartAggregationPeriodEnum = getAggregation().period

    fun getOpenAt(index: Int): Double = getOpen(index)

    fun getHighAt(index: Int): Double = getHigh(index)

    fun getLowAt(index: Int): Double = getLow(index)

    fun getCloseAt(index: Int): Double = getClose(index)

    fun getVolumeAt(index: Int): Long = getVolume(index).toLong()

    fun getTimeAt(index: Int): Double = getTimestamp(index).toDouble()

    fun getStudyCount(): Int = getSeriesCount()

    fun getStudyAt(index: Int): ChartStudy = getSeries(index)
}

class DatasetImpl : Dataset {
    private var chart: ChartTO = ChartTO.EMPTY
    private var quote: QuoteTO? = null
    private var series: List<Series> = emptyList()

    override fun size(): Int = chart.times.size

    override fun setChart(chart: ChartTO) {
        this.chart = chart
        val low = (0 until size()).minOfOrNull { getLow(it) } ?: Double.NaN
        val high = (0 until size()).maxOfOrNull { getHigh(it) } ?: Double.NaN
        series = chart.studies.map { Series(it, low, high) }
    }

    override fun setQuote(quote: QuoteTO) {
        this.quote = quote
    }

    override fun getOpen(index: Int): Double = Decimal.toDouble(chart.opens[index])

    override fun getHigh(index: Int): Double = Decimal.toDouble(chart.highs[index])

    override fun getLow(index: Int): Double = Decimal.toDouble(chart.lows[index])

    override fun getClose(index: Int): Double = Decimal.toDouble(chart.closes[index])

    override fun getVolume(index: Int): Double = 0.0

    override fun getTimestamp(index: Int): Long = chart.times[index]

    override fun getPrecision(): Int = quote?.instrument?.precision ?: 5

    override fun getLastPrice(): Double = quote?.let { Decimal.toDouble(it.bid) }
        ?: if (size() > 0) getClose(size() - 1) else Double.NaN

    override fun getQuoteDirection(): QuoteDirection = quote?.direction ?: QuoteDirection.UNDEFINED

    override fun getAggregation(): ChartTO = chart

    override fun getSeriesCount(): Int = series.size

    override fun getSeries(index: Int): Series = series[index]
}

/** The chart's overlay of the account's orders and positions in the instrument. */
interface PortfolioState : ChartHost {
    fun setViewMode(mode: ChartParams.PortfolioViewMode)

    fun setData(accounts: List<*>, positions: List<*>, orders: List<*>)
}

/** What the chart's overlay draws: the orders and positions, one item each. */
interface ChartHost {
    fun getSize(): Int

    fun getItem(index: Int): OrderDescriptor
}

interface PortfolioChartModel : PortfolioState
