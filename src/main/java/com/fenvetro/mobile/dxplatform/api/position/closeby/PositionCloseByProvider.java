package com.fenvetro.mobile.dxplatform.api.position.closeby;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class PositionCloseByProvider extends FeedType {
    public static final PositionCloseByProvider INSTANCE = new PositionCloseByProvider();

    private PositionCloseByProvider() {
        super("PositionCloseByProvider");
    }
}
