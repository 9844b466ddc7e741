package app.core;

/**
 * An analytics event of a click on an order: the instrument and the order's id.
 */
public class OrderClickEvent extends AnalyticsEvent {
    public OrderClickEvent(String name, String instrument, String orderId) {
        super(name, EventParams.of("instrument", instrument), EventParams.of("code", orderId));
    }
}
