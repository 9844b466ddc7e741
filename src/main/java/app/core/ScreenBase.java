package app.core;

import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An analytics event that reports a screen being shown.
 */
public class ScreenBase extends AnalyticsEvent {
    @SafeVarargs
    public ScreenBase(String name, Pair<String, ?>... params) {
        super(name, params);
    }

    public ScreenBase(String name, Map<String, ?> params, int mask, DefaultConstructorMarker marker) {
        super(name, params, mask, marker);
    }
}
