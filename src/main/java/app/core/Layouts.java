/*
 * Static holder of five layout resource ids that cannot be instantiated.
 */
package app.core;

/**
 * Layout resources that the code reads as Layouts.<name>.
 */
public final class Layouts {
    public static final int confirmationDialog = R.layout.confirmation_dialog;
    public static final int defaultIndicationLayout = R.layout.default_indication_layout;
    /**
     * Holds the position_close layout, despite the field's fragment name.
     */
    public static final int fragmentPositionClose = R.layout.position_close;
    public static final int item = R.layout.item;
    public static final int item_plot_color = R.layout.item_plot_color;

    private Layouts() {
    }
}
