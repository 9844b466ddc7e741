package app.core;

/**
 * Icon resources of the watchlist name editor.
 */
public final class IconIdsCombat {
    public static final int indicatorInvalid = R.drawable.indicator_invalid;
    public static final int indicatorValid = R.drawable.indicator_valid;
    public static final int navigationIcon = R.drawable.navigation_icon;

    private IconIdsCombat() {
    }
}
