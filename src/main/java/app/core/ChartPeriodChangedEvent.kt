package app.core

/** The chart's candle period was changed from [previous] to [value]. */
class ChartPeriodChangedEvent(instrument: String, value: String, previous: String) : AnalyticsEvent(
    "instrument_details_chart_period_change",
    EventParams.of("instrument", instrument), EventParams.of("value", value), EventParams.of("previous", previous)
)
