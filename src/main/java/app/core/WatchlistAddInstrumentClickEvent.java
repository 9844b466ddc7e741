package app.core;

/**
 * Analytics event used when the add instrument button
 * is clicked from the add instruments screen.
 */
public final class WatchlistAddInstrumentClickEvent extends AnalyticsEvent {
    /**
     * One shared instance; the event takes no per-use data.
     */
    public static final WatchlistAddInstrumentClickEvent INSTANCE = new WatchlistAddInstrumentClickEvent();

    public WatchlistAddInstrumentClickEvent() {
        super("watchlist_add_instrument_add_click", null, 2, null);
    }
}
