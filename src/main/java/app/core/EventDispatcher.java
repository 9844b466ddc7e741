package app.core;

/**
 * The analytics bus under another name: dispatch and post hand on to {@link EventBus}.
 */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(Object event) {
        EventBus.get().post(event);
    }

    public void post(Object event) {
        EventBus.get().post(event);
    }
}
