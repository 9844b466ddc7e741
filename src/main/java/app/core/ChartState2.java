package app.core;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;

public class ChartState2 {
    public ChartCandle[] candles;
    public Canvas2 overlay;
    public ChartMetrics metrics;
    public int count;

    public ChartCandle[] getCandles() {
        return candles;
    }

    public Canvas2 getOverlay() {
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

    public void setOverlay(Canvas2 overlay) {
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
        return (Series[]) candles;
    }

    public void setSeries(Series[] series) {
        this.candles = series;
    }

    public Canvas2 getCanvas() {
        return overlay;
    }

    public void setCanvas(Canvas2 canvas) {
        this.overlay = canvas;
    }

    public int getWidth() {
        return count;
    }

    public void setWidth(int width) {
        this.count = width;
    }
}
