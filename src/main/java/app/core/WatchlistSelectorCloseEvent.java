/*
 * Parameterless analytics event watchlist_selector_screen_close, with one shared static instance
 * for reuse.
 */
package app.core;

public final class WatchlistSelectorCloseEvent extends AnalyticsEvent {

    public static final WatchlistSelectorCloseEvent instance = new WatchlistSelectorCloseEvent();

    public WatchlistSelectorCloseEvent() {
        super("watchlist_selector_screen_close", null, 2, null);
    }
}
