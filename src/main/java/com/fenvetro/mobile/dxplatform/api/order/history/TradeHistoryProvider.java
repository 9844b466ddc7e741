package com.fenvetro.mobile.dxplatform.api.order.history;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class TradeHistoryProvider extends FeedType {
    public static final TradeHistoryProvider INSTANCE = new TradeHistoryProvider();

    private TradeHistoryProvider() {
        super("TradeHistoryProvider");
    }
}
