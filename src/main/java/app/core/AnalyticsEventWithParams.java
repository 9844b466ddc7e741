package app.core;

import java.util.Map;
import kotlin.Pair;

/**
 * An analytics event built from its name and parameter pairs.
 */
public class AnalyticsEventWithParams extends AnalyticsEvent {
    @SafeVarargs
    public AnalyticsEventWithParams(String name, Pair<String, ?>... params) {
        super(name, params);
    }

    public AnalyticsEventWithParams(String name, Map<String, ?> params, int mask, hc0 marker) {
        super(name, params, mask, marker);
    }
}
