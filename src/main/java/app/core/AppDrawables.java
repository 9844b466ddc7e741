package app.core;

/**
 * Drawable resources that the code reads as AppDrawables.<name>.
 */
public final class AppDrawables {
    public static final int contentIcon = R.drawable.content_icon;
    public static final int demoIcon = R.drawable.demo_icon;
    public static final int icon = R.drawable.icon;

    private AppDrawables() {
    }
}
