package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class FavoritesProvider extends FeedType {
    public static final FavoritesProvider INSTANCE = new FavoritesProvider();

    private FavoritesProvider() {
        super("FavoritesProvider");
    }
}
