package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class EditFavoritesActionProvider extends FeedType {
    public static final EditFavoritesActionProvider INSTANCE = new EditFavoritesActionProvider();

    private EditFavoritesActionProvider() {
        super("EditFavoritesActionProvider");
    }
}
