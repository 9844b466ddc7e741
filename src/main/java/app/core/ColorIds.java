/*
 * Gives the colour resource ids under short static names, each field copying the R.color id of the
 * same name. Callers read them as plain int constants. Renaming a colour resource means renaming
 * its field here too.
 */
package app.core;

/**
 * Colour resources that the code reads as ColorIds.<name>.
 */
public final class ColorIds {
    public static final int caption_text = R.color.caption_text;
    /**
     * card_background and cardBackground are two separate colour resources, so changing one does
     * not change the other.
     */
    public static final int card_background = R.color.card_background;
    public static final int cardBackground = R.color.cardBackground;
    public static final int closeAllBackground = R.color.closeAllBackground;
    public static final int closeAllText = R.color.closeAllText;
    public static final int demoLabelBackground = R.color.demoLabelBackground;
    public static final int demoLabelText = R.color.demoLabelText;
    public static final int dotIndicator = R.color.dotIndicator;
    public static final int envText = R.color.envText;
    public static final int headerDisabledTextColor = R.color.headerDisabledTextColor;
    public static final int headerEnabledTextColor = R.color.headerEnabledTextColor;
    public static final int iconTint = R.color.iconTint;
    public static final int itemSubtitle = R.color.itemSubtitle;
    public static final int itemValueText = R.color.itemValueText;
    public static final int liveLabelBackground = R.color.liveLabelBackground;
    public static final int liveLabelText = R.color.liveLabelText;
    public static final int netPlLabel = R.color.netPlLabel;

    /**
     * The private constructor keeps the class from being instantiated; it only holds constants.
     */
    private ColorIds() {
    }
}
