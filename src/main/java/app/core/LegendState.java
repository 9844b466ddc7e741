/*
 * Mutable holder of what a chart legend is drawn from: candles, an overlay canvas, chart metrics
 * and a count. It exposes these under two sets of accessor names that read and write the same
 * fields.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;

import java.util.Arrays;

public class LegendState {
    public ChartCandle[] candles;
    public ChartCanvas overlay;
    public ChartMetrics metrics;
    public int count;

    public ChartCandle[] getCandles() {
        return candles;
    }

    public ChartCanvas getOverlay() {
        return overlay;
    }

    public int getCount() {
        return count;
    }

    public ChartMetrics getMetrics() {
        return metrics;
    }

    public void setCandles(ChartCandle[] candles) {
        this.candles = candles;
    }

    public void setOverlay(ChartCanvas overlay) {
        this.overlay = overlay;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMetrics(ChartMetrics metrics) {
        this.metrics = metrics;
    }

    /** ChartView's names: the series of the legend are its candles, its canvas the overlay and its width the count. */
    public Series[] getSeries() {
        // Builds a new Series array on each call, so writes to the result do not reach candles.
        // Throws NullPointerException while candles is null.
        return Arrays.copyOf(candles, candles.length, Series[].class);
    }

    public void setSeries(Series[] series) {
        // Stores the array itself, not a copy, so later changes to it show through getCandles.
        this.candles = series;
    }

    public ChartCanvas getCanvas() {
        return overlay;
    }

    public void setCanvas(ChartCanvas canvas) {
        this.overlay = canvas;
    }

    public int getWidth() {
        return count;
    }

    public void setWidth(int width) {
        this.count = width;
    }
}
