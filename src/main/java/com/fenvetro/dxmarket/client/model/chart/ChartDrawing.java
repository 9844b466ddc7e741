package com.fenvetro.dxmarket.client.model.chart;

import app.core.Candle;
import app.core.ChartCanvas;
import app.core.ChartPainter;
import app.core.Dataset;

/**
 * Bars and the bottom panel of the one-series ChartRenderer in app.core: one bar per item of the
 * painter's range, at x = index * barWidth.
 */
public final class ChartDrawing {
    private ChartDrawing() {
    }

    /** Each value as a bar from its y down to bottom with a border on top, over a baseline at bottom. */
    public static void drawBars(ChartPainter chart, ChartCanvas canvas, int normalColor, int borderColor, int baselineColor, int barWidth, int top, int bottom, int panelHeight) {
        Dataset data = chart.getDataset();
        Candle scale = chart.getScale();
        for (int i = chart.getStartIndex(); i < chart.getEndIndex(); i++) {
            int left = i * barWidth;
            int y = top + scale.toY(data.getValue(i), bottom - top);
            canvas.setColor(normalColor);
            canvas.fillRect(left + 1, y, left + barWidth - 1, bottom);
            canvas.setColor(borderColor);
            canvas.drawLine(left + 1, y, left + barWidth - 1, y);
        }
        canvas.setColor(baselineColor);
        canvas.drawLine(chart.getStartIndex() * barWidth, bottom, chart.getEndIndex() * barWidth, bottom);
    }

    /** The volumes of the range as bars standing on the panel's bottom edge. */
    public static void drawBottomPanel(ChartPainter chart, ChartCanvas canvas, ChartMetrics metrics, int barWidth, int height) {
        Dataset data = chart.getDataset();
        Candle volumes = chart.getDaySummary();
        canvas.setColor(metrics.getVolumeColor());
        for (int i = chart.getStartIndex(); i < chart.getEndIndex(); i++) {
            int left = i * barWidth;
            canvas.fillRect(left + 1, volumes.toY(data.getVolume(i), height), left + barWidth - 1, height);
        }
    }
}
