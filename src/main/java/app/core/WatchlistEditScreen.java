/*
 * Analytics event for the watchlist edit screen, carrying the watchlist name under the "watchlist"
 * parameter.
 */
package app.core;

public final class WatchlistEditScreen extends AnalyticsEvent {
    public WatchlistEditScreen(String watchlist) {
        super("watchlist_edit_screen", EventParams.of("watchlist", watchlist));
        Preconditions.checkParameterNotNull(watchlist, "watchlist");
    }
}
