package app.core;

/**
 * The analytics bus under another name: post hands on to {@link EventBus}.
 */
public final class AppEventBus {
    private static final AppEventBus INSTANCE = new AppEventBus();

    private AppEventBus() {
    }

    public static AppEventBus get() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.get().post(event);
    }
}
