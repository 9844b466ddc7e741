package app.core;

/**
 * Colour resources that the code reads as ColorResources.<name>.
 */
public final class ColorResources {
    public static final int systemBarsColor = R.color.systemBarsColor;

    private ColorResources() {
    }
}
