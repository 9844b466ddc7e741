package app.core;

/** Whether a ripple is drawn in a state: when enabled and pressed, focused or hovered. */
public final class DrawStates {
    public static boolean shouldDraw(int[] state) {
        boolean enabled = false;
        boolean active = false;
        for (int s : state) {
            if (s == android.R.attr.state_enabled) {
                enabled = true;
            } else if (s == android.R.attr.state_pressed || s == android.R.attr.state_focused || s == android.R.attr.state_hovered) {
                active = true;
            }
        }
        return enabled && active;
    }
}
