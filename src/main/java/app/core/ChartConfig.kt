/*
 * Defines how the chart is drawn as a candle style paired with a candle period; each is a fixed
 * set of objects that carry the string resource of their display name, plus a list of the choices
 * offered.
 */
package app.core

/** How the chart is drawn: its candle style and the period of one candle. */
data class ChartConfig(val candleStyle: CandleStyle, val period: ChartPeriod)

/**
 * As a sealed class, a when over the styles needs no else branch.
 */
sealed class CandleStyle(val nameRes: Int) {
    object Bar : CandleStyle(R.string.chart_type_bar)
    object Candle : CandleStyle(R.string.chart_type_candle)
    object Line : CandleStyle(R.string.chart_type_line)
    object Area : CandleStyle(R.string.chart_type_area)
    object GradientArea : CandleStyle(R.string.chart_type_gradient_area)

    companion object {
        /**
         * Candle comes before Bar here, unlike the declaration order, and the getter builds a new
         * list on each read.
         */
        val all: List<CandleStyle> get() = listOf(Candle, Bar, Line, Area, GradientArea)
    }
}

sealed class ChartPeriod(val nameRes: Int) {
    object Auto : ChartPeriod(R.string.chart_period_auto)
    object Min1 : ChartPeriod(R.string.chart_period_min1)
    object Min5 : ChartPeriod(R.string.chart_period_min5)
    object Min10 : ChartPeriod(R.string.chart_period_min10)
    object Min15 : ChartPeriod(R.string.chart_period_min15)
    object Min30 : ChartPeriod(R.string.chart_period_min30)
    object Hour1 : ChartPeriod(R.string.chart_period_hour1)
    object Hour2 : ChartPeriod(R.string.chart_period_hour2)
    object Hour4 : ChartPeriod(R.string.chart_period_hour4)
    object Hour6 : ChartPeriod(R.string.chart_period_hour6)
    object Hour8 : ChartPeriod(R.string.chart_period_hour8)
    object Day : ChartPeriod(R.string.chart_period_day)
    object Week : ChartPeriod(R.string.chart_period_week)
    object Month : ChartPeriod(R.string.chart_period_month)
    object Year : ChartPeriod(R.string.chart_period_year)
    /**
     * Other is left out of the list below, so a ChartConfig may hold it but it is not among the
     * periods offered.
     */
    object Other : ChartPeriod(R.string.chart_period_other)

    companion object {
        /** The periods offered to pick from. */
        val all: List<ChartPeriod>
            get() = listOf(Auto, Min1, Min5, Min10, Min15, Min30, Hour1, Hour2, Hour4, Hour6, Hour8, Day, Week, Month, Year)
    }
}
