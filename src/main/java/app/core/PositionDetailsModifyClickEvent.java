/*
 * Analytics event named position_details_modify_click that passes two string parameters,
 * instrument and code, to AnalyticsEvent as name-value pairs.
 */
package app.core;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class PositionDetailsModifyClickEvent extends AnalyticsEvent {
    public PositionDetailsModifyClickEvent(final String instrument, final String code) {
        super("position_details_modify_click", TuplesKt.to("instrument", instrument), TuplesKt.to("code", code));
        Intrinsics.checkNotNullParameter(instrument, "instrument");
        Intrinsics.checkNotNullParameter(code, "code");
    }
}
