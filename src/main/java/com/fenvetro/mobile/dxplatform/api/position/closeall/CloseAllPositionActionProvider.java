package com.fenvetro.mobile.dxplatform.api.position.closeall;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class CloseAllPositionActionProvider extends FeedType {
    public static final CloseAllPositionActionProvider INSTANCE = new CloseAllPositionActionProvider();

    private CloseAllPositionActionProvider() {
        super("CloseAllPositionActionProvider");
    }
}
