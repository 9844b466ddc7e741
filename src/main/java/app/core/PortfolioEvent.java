package app.core;

import java.util.Map;
import kotlin.Pair;

/**
 * An analytics event of the portfolio screen.
 */
public class PortfolioEvent extends AnalyticsEvent {
    @SafeVarargs
    public PortfolioEvent(String name, Pair<String, ?>... params) {
        super(name, params);
    }

    public PortfolioEvent(String name, Map<String, ?> params, int mask, hc0 marker) {
        super(name, params, mask, marker);
    }
}
