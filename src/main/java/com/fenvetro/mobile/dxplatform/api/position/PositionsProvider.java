package com.fenvetro.mobile.dxplatform.api.position;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class PositionsProvider extends FeedType {
    public static final PositionsProvider INSTANCE = new PositionsProvider();

    private PositionsProvider() {
        super("PositionsProvider");
    }
}
