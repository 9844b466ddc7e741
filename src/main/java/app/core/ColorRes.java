/*
 * Maps each field to the R.color id of the same name, so callers get colour ids without touching
 * R. The buy and sell fields each come in three shades, and some values come as a negative and
 * non-negative pair.
 */
package app.core;

/**
 * Colour resources that the code reads as ColorRes.<name>.
 */
public final class ColorRes {
    public static final int buyPrimary = R.color.buyPrimary;
    public static final int buySecondary = R.color.buySecondary;
    public static final int buyTertiary = R.color.buyTertiary;
    public static final int cardText = R.color.cardText;
    public static final int labelText = R.color.labelText;
    /**
     * The value's sign picks between these two ids, and each sign has its own resource.
     */
    public static final int marginImpactNegative = R.color.marginImpactNegative;
    public static final int marginImpactNonNegative = R.color.marginImpactNonNegative;
    public static final int quantityNegative = R.color.quantityNegative;
    public static final int quantityPositive = R.color.quantityPositive;
    /**
     * screen_background and screenBackground are distinct resources; keep both while either is
     * read.
     */
    public static final int screen_background = R.color.screen_background;
    public static final int screenBackground = R.color.screenBackground;
    public static final int sectionTitle = R.color.sectionTitle;
    public static final int sellPrimary = R.color.sellPrimary;
    public static final int sellSecondary = R.color.sellSecondary;
    public static final int sellTertiary = R.color.sellTertiary;
    public static final int switcherSelectedBackground = R.color.switcherSelectedBackground;
    public static final int toolbarContent = R.color.toolbarContent;

    private ColorRes() {
    }
}
