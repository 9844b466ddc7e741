package app.core;

/**
 * Dimensions that the code reads as Dimens.<name>.
 */
public final class Dimens {
    /** A size in the caller's unit (1 is also TypedValue.COMPLEX_UNIT_DIP), not a resource. */
    public static final int DIVIDER_SIZE = 1;
    public static final int plot_color_spacing = R.dimen.plot_color_spacing;

    private Dimens() {
    }
}
