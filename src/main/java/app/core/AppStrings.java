/*
 * A second static holder of R.string ids, kept separate from AppString, covering the cash-balance
 * and empty-orders labels. Each field is an int resource id to resolve through Resources.
 */
package app.core;

/**
 * String resources that the code reads as AppStrings.<name>.
 */
public final class AppStrings {
    public static final int availableLabel = R.string.availableLabel;
    public static final int cashBalancesTitle = R.string.cashBalancesTitle;
    public static final int cashLabel = R.string.cashLabel;
    public static final int nlvLabel = R.string.nlvLabel;
    public static final int ordersEmptySubtitle = R.string.ordersEmptySubtitle;
    public static final int ordersEmptyTitle = R.string.ordersEmptyTitle;

    private AppStrings() {
    }
}
