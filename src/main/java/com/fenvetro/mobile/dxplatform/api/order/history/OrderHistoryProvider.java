package com.fenvetro.mobile.dxplatform.api.order.history;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class OrderHistoryProvider extends FeedType {
    public static final OrderHistoryProvider INSTANCE = new OrderHistoryProvider();

    private OrderHistoryProvider() {
        super("OrderHistoryProvider");
    }
}
