/*
 * Builds the analytics event for the copy action in the watchlist selector, sending the value and
 * the type's getValue result as parameters.
 */
package app.core;

import com.fenvetro.aurora.mobile.analytics.Events.Watchlist.Selector.WatchlistType;

public final class WatchlistSelectorCopyClick extends AnalyticsEvent {
    public WatchlistSelectorCopyClick(String value, WatchlistType type) {
        super("watchlist_selector_copy_click", EventParams.pair("value", value), EventParams.pair("type", type.getValue()));
        Intrinsics.g(value, "value");
        Intrinsics.g(type, "type");
    }
}
