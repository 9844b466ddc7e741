package app.core;

import app.core.r24;
import kotlin.jvm.internal.Intrinsics;

/**
 * Analytics event position_details_modify_click, built from the instrument and code values.
 */
public final class PositionDetailsModifyClickEvent extends AnalyticsEvent {
    public PositionDetailsModifyClickEvent(final String instrument, final String code) {
        super("position_details_modify_click", r24.a("instrument", instrument), r24.a("code", code));
        Intrinsics.checkNotNullParameter(instrument, "instrument");
        Intrinsics.checkNotNullParameter(code, "code");
    }
}
