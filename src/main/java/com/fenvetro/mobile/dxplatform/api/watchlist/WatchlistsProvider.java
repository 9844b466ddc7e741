package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class WatchlistsProvider extends FeedType {
    public static final WatchlistsProvider INSTANCE = new WatchlistsProvider();

    private WatchlistsProvider() {
        super("WatchlistsProvider");
    }
}
