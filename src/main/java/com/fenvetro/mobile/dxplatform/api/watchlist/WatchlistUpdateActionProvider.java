package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class WatchlistUpdateActionProvider extends FeedType {
    public static final WatchlistUpdateActionProvider INSTANCE = new WatchlistUpdateActionProvider();

    private WatchlistUpdateActionProvider() {
        super("WatchlistUpdateActionProvider");
    }
}
