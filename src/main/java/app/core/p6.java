package app.core;

/**
 * The analytics bus under its short name: b() gives it, d(event) posts to {@link EventBus}.
 */
public final class p6 {
    private static final p6 INSTANCE = new p6();

    private p6() {
    }

    public static p6 b() {
        return INSTANCE;
    }

    public void d(Object event) {
        EventBus.get().post(event);
    }
}
