/*
 * Analytics event named watchlist_selector_delete_success carrying the given value and a type
 * parameter fixed to the private watchlist type's string value.
 */
package app.core;

import com.fenvetro.aurora.mobile.analytics.Events.Watchlist.Selector.WatchlistType;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class WatchlistSelectorDeleteSuccessEvent extends AnalyticsEvent {
    public WatchlistSelectorDeleteSuccessEvent(String value) {
        super("watchlist_selector_delete_success", TuplesKt.to("value", value), TuplesKt.to("type", WatchlistType.PRIVATE.getValue()));
        Intrinsics.checkNotNullParameter(value, "value");
    }
}
