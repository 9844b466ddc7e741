package app.core;

/**
 * Style resources that the code reads as StyleIds.<name>.
 */
public final class StyleIds {
    public static final int titleTextAppearance = R.style.TextAppearance_Aurora_Title;

    private StyleIds() {
    }
}
