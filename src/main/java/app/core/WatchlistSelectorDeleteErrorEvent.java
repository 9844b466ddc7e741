/*
 * Analytics event for a failed watchlist selector delete. It carries error and value parameters,
 * and its type is always the PRIVATE watchlist type value.
 */
package app.core;

import com.fenvetro.aurora.mobile.analytics.Events.Watchlist.Selector.WatchlistType;

public final class WatchlistSelectorDeleteErrorEvent extends AnalyticsEvent {
    public WatchlistSelectorDeleteErrorEvent(String error, String value) {
        super("watchlist_selector_delete_error",
                EventParams.of("error", error),
                EventParams.of("value", value),
                EventParams.of("type", WatchlistType.PRIVATE.getValue()));
        // The null checks run after super has already received both strings.
        Checks.checkParameter(error, "error");
        Checks.checkParameter(value, "value");
    }
}
