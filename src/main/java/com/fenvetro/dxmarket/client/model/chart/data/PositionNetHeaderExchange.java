package com.fenvetro.dxmarket.client.model.chart.data;

/**
 * Hears what changes in a chart's settings and its study list, so that the chart shows it: each
 * change is one call; what a listener does not draw it may leave out.
 */
public interface PositionNetHeaderExchange {
    void onStudiesChanged();

    default void onSelectionStateChanged() {
    }

    default void onPortfolioDisabled() {
    }

    default void onPortfolioViewModeChanged(ChartParams.PortfolioViewMode mode) {
    }

    default void onVolumeVisibilityChanged() {
    }

    default void onLegendVisibilityChanged() {
    }

    default void onPointsChanged() {
    }

    default void onReset() {
    }

    default void onReloadStarted() {
    }

    default void onChartTypeChanged() {
    }
}
