package app.core;

import app.core.r24;
import app.core.sk1;

/**
 * Analytics event position_details_modify_click, built from the instrument and code values.
 */
public final class PositionDetailsModifyClickEvent extends AnalyticsEvent {
    public PositionDetailsModifyClickEvent(final String instrument, final String code) {
        super("position_details_modify_click", r24.a("instrument", instrument), r24.a("code", code));
        sk1.g(instrument, "instrument");
        sk1.g(code, "code");
    }
}
