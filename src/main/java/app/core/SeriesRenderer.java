/*
 * Picks one of ChartRenderer's drawing routines by the chart type in the view params. Each routine
 * gets colours from the metrics plus the shared bar width, offset and height. Any chart type not
 * listed falls through to candles.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.dxmarket.client.model.chart.ChartRenderer;
import com.fenvetro.dxmarket.client.model.chart.data.ChartViewParams;

/**
 * Draws the price bars in the chart type of the view's settings.
 */
public class SeriesRenderer {

    public void draw(ChartViewParams params, ChartCanvas g, ChartPainter painter, ChartMetrics metrics, int itemWidth, int offset, int height, int level) {
        // The up and down colours serve bars and candles; the single line colour serves the line
        // and both area types.
        int up = metrics.getUpColor();
        int down = metrics.getDownColor();
        int line = metrics.getLineColor();
        switch (params.getChartType()) {
            case TYPE_BAR:
                ChartRenderer.drawBars(painter, g, up, down, itemWidth, offset, height);
                break;
            case TYPE_LINE:
                // The line colour is passed in both colour slots, so the line is drawn in one
                // colour throughout.
                ChartRenderer.drawLine(painter, g, line, line, itemWidth, offset, height, 1);
                break;
            case TYPE_AREA:
                // Only the two area types receive level; bars, line and candles are drawn without
                // it.
                ChartRenderer.drawArea(painter, g, line, itemWidth, offset, height, level);
                break;
            case TYPE_GRADIENT_AREA:
                // The background colour from the metrics is passed only for the gradient area.
                ChartRenderer.drawGradientArea(painter, g, line, metrics.getBackgroundColor(), line, itemWidth, offset, height, level);
                break;
            default:
                ChartRenderer.drawCandles(painter, g, up, down, itemWidth, offset, height);
        }
    }
}
