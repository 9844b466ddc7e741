package com.fenvetro.mobile.dxplatform.api.events;

import app.core.FeedType;

// Feed type of the pipestone protocol: the session's server events; each data update is the
// newest EventTO (an order, margin call, alert or prop liquidation event). Subscribed without a
// request.
public final class EventsProvider extends FeedType {
    public static final EventsProvider INSTANCE = new EventsProvider();

    private EventsProvider() {
        super("EventsProvider");
    }
}
