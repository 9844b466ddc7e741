package app.core;

import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An analytics event built from its name and parameter pairs.
 */
public class AnalyticsEventWithParams extends AnalyticsEvent {
    @SafeVarargs
    public AnalyticsEventWithParams(String name, Pair<String, ?>... params) {
        super(name, params);
    }

    public AnalyticsEventWithParams(String name, Map<String, ?> params, int mask, DefaultConstructorMarker marker) {
        super(name, params, mask, marker);
    }
}
