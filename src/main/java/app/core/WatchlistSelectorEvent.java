/*
 * Builds the "watchlist_selector_select" analytics event with four parameters: value and previous
 * as given, and both types as their getValue() strings.
 */
package app.core;

import com.fenvetro.aurora.mobile.analytics.Events.Watchlist.Selector.WatchlistType;

/** A watchlist was made the active one in the selector. */
public final class WatchlistSelectorEvent extends AnalyticsEvent {
    public WatchlistSelectorEvent(String value, WatchlistType type, String previous, WatchlistType previousType) {
        // type and previousType are dereferenced inside this call, so a null type throws before
        // the following lines run.
        super("watchlist_selector_select", EventParams.pair("value", value), EventParams.pair("type", type.getValue()),
                EventParams.pair("previous", previous), EventParams.pair("previous_type", previousType.getValue()));
        Intrinsics.g(value, "value");
        Intrinsics.g(previous, "previous");
    }
}
