/*
 * Gives the chart's dimension resource ids short names, each taken straight from R.dimen.
 */
package app.core;

/**
 * Dimension resources of the chart.
 */
public final class DimenRes {
    public static final int chartLabelPadding = R.dimen.chartLabelPadding;
    public static final int chartTextSize = R.dimen.chartTextSize;
    public static final int priceBoxCornerRadius = R.dimen.priceBoxCornerRadius;
    public static final int priceBoxSize = R.dimen.priceBoxSize;
    public static final int priceBoxTextPadding = R.dimen.priceBoxTextPadding;

    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private DimenRes() {
    }
}
