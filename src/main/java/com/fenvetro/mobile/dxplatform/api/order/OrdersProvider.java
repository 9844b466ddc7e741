package com.fenvetro.mobile.dxplatform.api.order;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class OrdersProvider extends FeedType {
    public static final OrdersProvider INSTANCE = new OrdersProvider();

    private OrdersProvider() {
        super("OrdersProvider");
    }
}
