package app.core;

/**
 * Drawable resources that the code reads as Drawables.<name>.
 */
public final class Drawables {
    public static final int cookie = R.drawable.cookie;
    public static final int passcodeImage = R.drawable.passcode_image;
    public static final int toolbarDetails = R.drawable.toolbar_details;

    private Drawables() {
    }
}
