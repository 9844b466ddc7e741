package app.core;

/** One event of a subscription. */
public final class EventPayload {
    public final Object data;

    public EventPayload(Object data) {
        this.data = data;
    }
}
