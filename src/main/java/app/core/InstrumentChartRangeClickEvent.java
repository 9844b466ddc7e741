/*
 * Analytics event for a chart range click, tagged with the instrument.
 */
package app.core;

public final class InstrumentChartRangeClickEvent extends AnalyticsEvent {
  public InstrumentChartRangeClickEvent(String instrument){ super("instrument_details_chart_range_click",EventParams.of("instrument"
    , instrument)); }
}
