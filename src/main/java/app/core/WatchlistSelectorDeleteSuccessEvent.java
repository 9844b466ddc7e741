package app.core;

import com.fenvetro.aurora.mobile.analytics.Events.Watchlist.Selector.WatchlistType;

import app.core.r24;
import kotlin.jvm.internal.Intrinsics;

public final class WatchlistSelectorDeleteSuccessEvent extends AnalyticsEvent {
    public WatchlistSelectorDeleteSuccessEvent(String value) {
        // The type is always PRIVATE, whatever value is passed in.
        super("watchlist_selector_delete_success", r24.a("value", value), r24.a("type", WatchlistType.PRIVATE.getValue()));
        Intrinsics.checkNotNullParameter(value, "value");
    }
}
