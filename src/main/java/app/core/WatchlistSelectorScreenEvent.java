/*
 * Singleton screen record named watchlist_selector_screen, built once and shared through INSTANCE.
 */
package app.core;

/**
 * Watchlist selector screen.
 */
public final class WatchlistSelectorScreenEvent extends ScreenBase {
    public static final WatchlistSelectorScreenEvent INSTANCE = new WatchlistSelectorScreenEvent();

    public WatchlistSelectorScreenEvent() {
        super("watchlist_selector_screen", null, 2, null);
    }
}
