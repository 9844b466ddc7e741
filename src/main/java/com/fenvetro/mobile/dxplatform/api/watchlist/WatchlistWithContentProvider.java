package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class WatchlistWithContentProvider extends FeedType {
    public static final WatchlistWithContentProvider INSTANCE = new WatchlistWithContentProvider();

    private WatchlistWithContentProvider() {
        super("WatchlistWithContentProvider");
    }
}
