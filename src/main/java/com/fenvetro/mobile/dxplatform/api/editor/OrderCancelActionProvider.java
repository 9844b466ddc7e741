package com.fenvetro.mobile.dxplatform.api.editor;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class OrderCancelActionProvider extends FeedType {
    public static final OrderCancelActionProvider INSTANCE = new OrderCancelActionProvider();

    private OrderCancelActionProvider() {
        super("OrderCancelActionProvider");
    }
}
