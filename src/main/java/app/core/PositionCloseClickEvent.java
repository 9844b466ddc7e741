/*
 * Analytics event for a close click in position details, carrying instrument and code, which must
 * both be non-null.
 */
package app.core;

public final class PositionCloseClickEvent extends AnalyticsEvent {
    public PositionCloseClickEvent(String instrument, String code) {
        super("position_details_close_click",
                EventParams.of("instrument", instrument),
                EventParams.of("code", code));
        Checks.checkParameter(instrument, "instrument");
        Checks.checkParameter(code, "code");
    }
}
