/*
 * Maps each R.drawable id to a constant with the same name in camelCase, without underscores. The
 * values are the R ids themselves, so any of them can be passed wherever a drawable resource id is
 * expected.
 */
package app.core;

/**
 * Drawable resources that the code reads as DrawableIds.<name>.
 */
public final class DrawableIds {
    public static final int arrowDown = R.drawable.arrow_down;
    public static final int arrowUp = R.drawable.arrow_up;
    /**
     * Each pair below gives one resource for the enabled state and one for the disabled state; the
     * caller picks between them.
     */
    public static final int askDisabledBackground = R.drawable.ask_disabled_background;
    public static final int askEnabledBackground = R.drawable.ask_enabled_background;
    public static final int bidDisabledBackground = R.drawable.bid_disabled_background;
    public static final int bidEnabledBackground = R.drawable.bid_enabled_background;
    public static final int bottomNavBackground = R.drawable.bottom_nav_background;
    public static final int dragBackground = R.drawable.drag_background;
    public static final int dragOverBackground = R.drawable.drag_over_background;
    public static final int headerDisabledBackground = R.drawable.header_disabled_background;
    public static final int headerEnabledBackground = R.drawable.header_enabled_background;
    public static final int icLicenses = R.drawable.ic_licenses;
    public static final int icLogout = R.drawable.ic_logout;
    public static final int icOneClickTrading = R.drawable.ic_one_click_trading;
    public static final int icPasscode = R.drawable.ic_passcode;
    public static final int icResetPasscode = R.drawable.ic_reset_passcode;
    public static final int icTheme = R.drawable.ic_theme;
    public static final int netPlIcon = R.drawable.net_pl_icon;

    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private DrawableIds() {
    }
}
