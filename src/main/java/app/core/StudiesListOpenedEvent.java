/*
 * An analytics event for opening an instrument's studies list, carrying the instrument's name.
 */
package app.core;

public final class StudiesListOpenedEvent extends AnalyticsEvent {
  /**
   * The instrument is passed as the event's only parameter, under the key "instrument".
   */
  public StudiesListOpenedEvent(String instrument){ super("instrument_details_studies_list_open",EventParams.of("instrument"
    , instrument)); }
}
