/*
 * Exposes the circle_layout styleable array and its radius attribute index.
 */
package app.core;

/**
 * Styleable of CircleLayout.
 */
public final class StyleableRes {
    public static final int[] circle_layout = R.styleable.circle_layout;
    /**
     * An index into circle_layout, not an attribute id.
     */
    public static final int circle_layout_radius = R.styleable.circle_layout_radius;

    private StyleableRes() {
    }
}
