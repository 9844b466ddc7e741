package com.fenvetro.mobile.dxplatform.api.position;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class ClosePositionActionProvider extends FeedType {
    public static final ClosePositionActionProvider INSTANCE = new ClosePositionActionProvider();
    public static final ClosePositionActionProvider ACTION = INSTANCE;

    private ClosePositionActionProvider() {
        super("ClosePositionActionProvider");
    }
}
