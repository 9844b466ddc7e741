/*
 * Exposes colour ids as static fields, each copying the R.color id of the same name.
 */
package app.core;

/**
 * Colour resources that the code reads as Colors.<name>.
 */
public final class Colors {
    /**
     * The resource itself is named DIVIDER in capitals, so this field keeps that name unchanged.
     */
    public static final int DIVIDER = R.color.DIVIDER;
    public static final int favoritesLabel = R.color.favoritesLabel;
    public static final int metricLabel = R.color.metricLabel;
    public static final int metricValue = R.color.metricValue;
    public static final int noMatchesText = R.color.noMatchesText;
    public static final int progressIndicator = R.color.progressIndicator;
    public static final int search_hint_color = R.color.search_hint_color;
    public static final int search_text_color = R.color.search_text_color;
    public static final int toolbarDetailsTint = R.color.toolbarDetailsTint;
    public static final int toolbarIcon = R.color.toolbarIcon;

    private Colors() {
    }
}
