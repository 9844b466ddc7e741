/*
 * Static holder that re-exports colour resource ids from R.color under the same names. Each field
 * is an int resource id, not an ARGB colour, so it must be resolved through a Context or Resources
 * before it is drawn.
 */
package app.core;

/**
 * Colour resources that the code reads as AppColors.<name>.
 */
public final class AppColors {
    public static final int badgeBackground = R.color.badgeBackground;
    public static final int badgeText = R.color.badgeText;
    public static final int contentIconTint = R.color.contentIconTint;
    public static final int divider = R.color.divider;
    public static final int navigationBarBackground = R.color.navigationBarBackground;
    public static final int statusBarBackground = R.color.statusBarBackground;
    public static final int textHighlight = R.color.textHighlight;
    public static final int textPrimary = R.color.textPrimary;
    public static final int textSecondary = R.color.textSecondary;

    /**
     * The private constructor keeps the class a namespace of constants that is never instantiated.
     */
    private AppColors() {
    }
}
