package app.core;

/**
 * Colours of the legacy main screen, read through getColorCompat and getColorStateListCompat.
 */
public final class ThemeAttrs {
    public static final int backgroundColor = R.color.backgroundColor;
    public static final int bottomNavItemColor = R.color.bottom_nav_item_color;
    public static final int toolbarTitleColor = R.color.toolbarTitleColor;

    private ThemeAttrs() {
    }
}
