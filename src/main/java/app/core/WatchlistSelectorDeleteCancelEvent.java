/*
 * Analytics event watchlist_selector_delete_cancel carrying the given value and a type parameter
 * fixed to the getValue string of WatchlistType.PRIVATE.
 */
package app.core;

import com.fenvetro.aurora.mobile.analytics.Events.Watchlist.Selector.WatchlistType;

public final class WatchlistSelectorDeleteCancelEvent extends AnalyticsEvent {
    public WatchlistSelectorDeleteCancelEvent(String value) {
        super("watchlist_selector_delete_cancel", EventParams.of("value", value), EventParams.of("type", WatchlistType.PRIVATE.getValue()));
        Preconditions.checkParameterNotNull(value, "value");
    }
}
