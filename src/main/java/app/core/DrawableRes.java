package app.core;

/**
 * Drawable resources that the code reads as DrawableRes.<name>.
 */
public final class DrawableRes {
    public static final int gradient = R.drawable.gradient;

    private DrawableRes() {
    }
}
