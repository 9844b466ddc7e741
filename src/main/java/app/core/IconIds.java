package app.core;

/**
 * Icon resources that the code reads as IconIds.<name>.
 */
public final class IconIds {
    public static final int toolbarIcon = R.drawable.toolbar_icon;

    private IconIds() {
    }
}
