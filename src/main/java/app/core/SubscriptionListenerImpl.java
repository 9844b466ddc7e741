/*
 * Listener tied to one order: content changes are ignored, and each timer tick tells the order
 * context's notifier that this order was updated.
 */
package app.core;

public class SubscriptionListenerImpl implements SubscriptionListener {
    public final OrderContext context;
    public final Order subscription;

    public SubscriptionListenerImpl(OrderContext orderContext, Order order) {
        this.context = orderContext;
        this.subscription = order;
    }

    @Override
    public void onChange(EventPayload eventPayload) {
    }

    @Override
    public void onTimer(long time) {
        this.context.getNotifier().onOrderUpdated(this.subscription);
    }
}
