package com.fenvetro.dxmarket.client.model.chart.data;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;

/**
 * How ChartView lays out the chart: the bar width (changed by zooming), how many of the last bars
 * it shows at first, whether it follows new bars, and the chart's settings (type, legend,
 * portfolio mode) as ChartParams holds them.
 */
public class ChartViewParams {
    public final ChartParams params;
    public int candleWidth;
    public int visibleCount = 100;
    public boolean autoScroll = true;
    public boolean scaleLocked;
    public boolean expanded = true;

    public ChartViewParams(ChartParams params, int candleWidth) {
        this.params = params;
        this.candleWidth = candleWidth;
    }

    public int getCandleWidth() {
        return candleWidth;
    }

    public void setCandleWidth(int candleWidth) {
        this.candleWidth = candleWidth;
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public boolean isScaleLocked() {
        return scaleLocked;
    }

    /** Studies are drawn: over the prices, and apart below them. */
    public boolean isExpanded() {
        return expanded;
    }

    public boolean isLegendVisible() {
        return params.isLegendVisible();
    }

    public boolean isVolumeVisible() {
        return params.isVolumeVisible();
    }

    public ChartMetrics.ChartType getChartType() {
        return params.getCandleType();
    }

    public ChartParams.PortfolioViewMode getPortfolioViewMode() {
        return params.getPortfolioMode();
    }
}
