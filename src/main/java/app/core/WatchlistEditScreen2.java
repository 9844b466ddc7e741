/*
 * Screen-tracking entry named watchlist_edit_screen, tagged with the edited watchlist.
 */
package app.core;

public final class WatchlistEditScreen2 extends ScreenBase {
    public WatchlistEditScreen2(String watchlist) {
        super("watchlist_edit_screen", EventParams.of("watchlist", watchlist));
    }
}
