package app.core;

import java.util.Map;
import kotlin.Pair;

/**
 * An analytics event that reports a screen being shown.
 */
public class ScreenBase extends AnalyticsEvent {
    @SafeVarargs
    public ScreenBase(String name, Pair<String, ?>... params) {
        super(name, params);
    }

    public ScreenBase(String name, Map<String, ?> params, int mask, hc0 marker) {
        super(name, params, mask, marker);
    }
}
