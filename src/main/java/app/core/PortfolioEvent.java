/*
 * Builds portfolio analytics events either from name-value pairs or through the mask-and-marker
 * map constructor. Both forms hand their arguments straight to AnalyticsEvent.
 */
package app.core;

import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An analytics event of the portfolio screen.
 */
public class PortfolioEvent extends AnalyticsEvent {
    @SafeVarargs
    public PortfolioEvent(String name, Pair<String, ?>... params) {
        super(name, params);
    }

    public PortfolioEvent(String name, Map<String, ?> params, int mask, DefaultConstructorMarker marker) {
        super(name, params, mask, marker);
    }
}
