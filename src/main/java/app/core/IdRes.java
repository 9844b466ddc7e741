package app.core;

/**
 * View ids of CircleLayout.
 */
public final class IdRes {
    public static final int circle_center = R.id.circle_center;

    private IdRes() {
    }
}
