/*
 * Refreshes a fixed target on every tick through the session's refresher.
 */
package app.core;

public class TickSubscriber implements SubscriptionListener {
    public final OrderContext session;
    public final RefreshTarget target;

    public TickSubscriber(OrderContext session, RefreshTarget target) {
        this.session = session;
        this.target = target;
    }

    @Override
    public void onEvent(EventPayload event) {
    }

    @Override
    public void onTick(long tick) {
        // The tick value itself is unused.
        this.session.getRefresher().refresh(this.target);
    }
}
