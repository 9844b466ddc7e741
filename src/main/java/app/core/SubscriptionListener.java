package app.core;

/**
 * Listens to a subscription: its events and its timer ticks. Some listeners name the two
 * onChange/onTimer; events and ticks reach those through the defaults.
 */
public interface SubscriptionListener {
    default void onEvent(EventPayload event) {
        onChange(event);
    }

    default void onTick(long elapsed) {
        onTimer(elapsed);
    }

    default void onChange(EventPayload event) {
    }

    default void onTimer(long elapsed) {
    }
}
