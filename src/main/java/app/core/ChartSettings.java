/*
 * Holds mutable chart configuration: bar limits, spacing, offset, price scale, precision limit,
 * label and grid visibility, the canvas, metrics and indicator state, plus a fixed ValueFormatter.
 * Every field is public and also reachable through plain getters and setters with no validation or
 * synchronization, so all holders of one instance see each other's writes. formatValue is the only
 * method with logic, and its digit choice depends on the calculating flag and indicatorSettings.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.pipestone.common.api.Decimal;

public class ChartSettings {
    public boolean calculating;
    public ChartMetrics chartMetrics;
    public final ValueFormatter formatter;
    public Candle indicator;
    public Dataset indicatorSettings;
    public boolean labelsVisible;
    public int maxBars;
    public int minBars;
    public int offset;
    public int precisionLimit;
    public int priceScale;
    public ChartCanvas series;
    public int spacing;
    public boolean gridVisible;

    /**
     * Delegates to the one-argument constructor with a DefaultValueFormatter. formatter is final,
     * so the formatter chosen at construction is kept for the object's whole life.
     */
    public ChartSettings() {
        this(new DefaultValueFormatter());
    }

    public int getPrecisionLimit() {
        return this.precisionLimit;
    }

    public int getPriceScale() {
        return this.priceScale;
    }

    public ChartCanvas getSeries() {
        return this.series;
    }

    /** The canvas set by setSeries. */
    public ChartCanvas getCanvas() {
        return this.series;
    }

    public int getMaxBars() {
        return this.maxBars;
    }

    public int getMinBars() {
        return this.minBars;
    }

    public int getSpacing() {
        return this.spacing;
    }

    /**
     * In calculating mode both precision arguments come from indicatorSettings, which must be set
     * first or this throws NullPointerException. Otherwise precision 2 and max precision 4 are
     * used, so formatValue(1.5) passes Decimal.fromDouble(1.5, 2, 4) to the formatter.
     */
    public String formatValue(double d) {
        int precision = this.calculating ? this.indicatorSettings.getPrecision() : 2;
        int maxPrecision = this.calculating ? precision : 4;
        return this.formatter.format(Decimal.fromDouble(d, precision, maxPrecision));
    }

    public ChartMetrics getChartMetrics() {
        return this.chartMetrics;
    }

    public Candle getIndicator() {
        return this.indicator;
    }

    public Dataset getIndicatorSettings() {
        return this.indicatorSettings;
    }

    public int getOffset() {
        return this.offset;
    }

    public boolean isLabelsVisible() {
        return this.labelsVisible;
    }

    public boolean isGridVisible() {
        return this.gridVisible;
    }

    public void setPrecisionLimit(int i) {
        this.precisionLimit = i;
    }

    public void setPriceScale(int i) {
        this.priceScale = i;
    }

    public void setLabelsVisible(boolean z) {
        this.labelsVisible = z;
    }

    public void setSeries(ChartCanvas canvas2) {
        this.series = canvas2;
    }

    public void setMaxBars(int i) {
        this.maxBars = i;
    }

    public void setGridVisible(boolean z) {
        this.gridVisible = z;
    }

    public void setMinBars(int i) {
        this.minBars = i;
    }

    public void setSpacing(int i) {
        this.spacing = i;
    }

    public void setChartMetrics(ChartMetrics chartMetrics) {
        this.chartMetrics = chartMetrics;
    }

    public void setIndicator(Candle candle) {
        this.indicator = candle;
    }

    public void setIndicatorSettings(Dataset dataset) {
        this.indicatorSettings = dataset;
    }

    public void setOffset(int i) {
        this.offset = i;
    }

    public void setCalculating(boolean z) {
        this.calculating = z;
    }

    public ChartSettings(ValueFormatter valueFormatter) {
        this.formatter = valueFormatter;
    }
}
