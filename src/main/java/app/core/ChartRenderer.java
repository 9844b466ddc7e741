/*
 * Draws a bar chart of the newest entries of a Dataset onto a ChartCanvas. setData, setMetrics and
 * setEmptyText configure the renderer. draw then fills the background and either centers the empty
 * text or sizes bars to fit the visible count. After that it draws an optional bottom panel, the
 * bars, a horizontal line at the last value and a marker point on that line. Placement relies on
 * canvas.translate calls that move the origin before each helper draws around (0, 0).
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;

public class ChartRenderer {

    /**
     * When true and the dataset is empty, draw prints emptyText centered; when false, an empty
     * chart shows only the background.
     */
    public boolean showEmptyText = true;

    /**
     * Maximum number of newest entries drawn, and the divisor for bar width once the data holds at
     * least this many.
     */
    public int visibleCount = 28;

    public String emptyText;

    /**
     * setData rebuilds this field from the dataset, so draw needs setData and setMetrics to have
     * run first or it dereferences null fields.
     */
    public ChartPainter drawer;
    public ChartMetrics metrics;
    public Dataset data;

    /**
     * Colors start as the plain metric values. Directional colors replace normal and border
     * together, while the baseline switches only under its own flag, so the two overrides are
     * independent.
     */
    public final void drawBar(ChartCanvas canvas, ChartPainter chart, QuoteDirection direction, int barWidth, int priceBottom, int availableHeight) {
        ChartMetrics.QuoteMetrics quoteMetrics = this.metrics.getQuoteMetrics();
        int normalColor = quoteMetrics.getNormalColor();
        int borderColor = quoteMetrics.getBorderColor();
        int baselineColor = quoteMetrics.getBaselineColor();
        if (quoteMetrics.hasDirectionalColors()) {
            normalColor = quoteMetrics.getNormalColor(direction);
            borderColor = quoteMetrics.getBorderColor(direction);
        }
        if (quoteMetrics.hasDirectionalBaseline()) {
            baselineColor = quoteMetrics.getBaselineColor(direction);
        }
        com.fenvetro.dxmarket.client.model.chart.ChartDrawing.drawBars(chart, canvas, normalColor, borderColor, baselineColor, barWidth, 0, priceBottom, availableHeight);
    }

    public void draw(ChartCanvas canvas) {
        int total = this.data.size();
        // lastIndex caps the bar count: 40 entries with visibleCount 28 give 28, while 10 entries
        // give 10.
        int lastIndex = Math.min(this.visibleCount, total);
        canvas.setColor(this.metrics.getBackgroundColor());
        canvas.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        int availableHeight = canvas.getHeight();
        int availableWidth = canvas.getWidth();
        // Returning here, before the width division, keeps a lastIndex of 0 from dividing by zero;
        // both branches return, with or without the text.
        if (total == 0) {
            if (this.showEmptyText) {
                canvas.setColor(this.metrics.getEmptyTextColor());
                // Subtracting the text size from the canvas size and halving places the text's
                // corner so the text sits centered.
                canvas.drawText((canvas.getWidth() - canvas.getTextWidth(this.emptyText)) / 2, (canvas.getHeight() - canvas.getTextHeight(this.emptyText)) / 2, this.emptyText);
                return;
            }
            return;
        }
        // The range covers the last visibleCount entries: 40 entries give 12 to 40, and 10 entries
        // give 0 to 10.
        this.drawer.setRange(Math.max(0, total - this.visibleCount), total);
        // Integer division may leave unused pixels on the right: width 570 over 28 bars gives 20,
        // so barsWidth below is 560.
        int barWidth = availableWidth / lastIndex;
        int bottomPanelHeight = (int) (availableHeight * this.metrics.getBottomPanelRatio());
        Candle daySummary = this.drawer.getDaySummary();
        // The price area gives up the bottom panel height only when the panel is enabled and a day
        // summary with data exists.
        boolean showBottomPanel = this.metrics.isBottomPanelEnabled() && daySummary != null && daySummary.hasData();
        int priceBottom = showBottomPanel ? availableHeight - bottomPanelHeight : availableHeight;
        // Vertical position of the last value within the price area; it anchors both the line and
        // the marker.
        int priceOffset = this.drawer.getScale().toY(this.data.getValue(total - 1), priceBottom);
        int barsWidth = barWidth * lastIndex;
        // Moves the origin to the right edge of the bars at the last value, so the helper's
        // negative length runs leftward across the whole width.
        canvas.translate(barsWidth, priceOffset);
        drawHorizontalLine(canvas, -availableWidth, barWidth);
        canvas.translate(-barsWidth, -priceOffset);
        // Shifts left by the painter's start index times the bar width; a start of 12 at 20 pixels
        // moves 240 pixels.
        int chartOffset = this.drawer.getStartIndex() * barWidth;
        canvas.translate(-chartOffset, 0);
        if (showBottomPanel) {
            // The bottom panel is drawn with its top at priceBottom, and the origin is moved back
            // before the bars are drawn.
            canvas.translate(0, priceBottom);
            com.fenvetro.dxmarket.client.model.chart.ChartDrawing.drawBottomPanel(this.drawer, canvas, this.metrics, barWidth, bottomPanelHeight);
            canvas.translate(0, -priceBottom);
        }
        drawBar(canvas, this.drawer, this.data.getDirection(), barWidth, priceBottom, bottomPanelHeight);
        // Adds chartOffset back together with barsWidth, so the marker uses the same origin as the
        // line.
        canvas.translate(barsWidth + chartOffset, priceOffset);
        drawVerticalLine(canvas, this.data.getDirection(), barWidth);
        canvas.translate(-barsWidth, -priceOffset);
    }

    public final void drawHorizontalLine(ChartCanvas canvas, int length, int barWidth) {
        canvas.setColor(this.metrics.getLabelMetrics().getLineColor());
        // Starts half a bar left of the origin, the middle of the last bar, and runs to length,
        // which draw passes as the negative canvas width.
        canvas.drawLine(-barWidth / 2, 0, length, 0);
    }

    public final void drawVerticalLine(ChartCanvas canvas, QuoteDirection direction, int barWidth) {
        ChartMetrics.LabelMetrics labelMetrics = this.metrics.getLabelMetrics();
        int markerColor = labelMetrics.getMarkerColor();
        if (labelMetrics.hasDirectionalColors()) {
            markerColor = labelMetrics.getMarkerColor(direction);
        }
        canvas.setColor(markerColor);
        // Plots a single point at the middle of the last bar, on the y that draw set to the last
        // value.
        canvas.drawPoint(-barWidth / 2, 0);
    }

    public void setShowEmptyText(boolean show) {
        this.showEmptyText = show;
    }

    public void setEmptyText(String text) {
        this.emptyText = text;
    }

    public void setMetrics(ChartMetrics metrics) {
        this.metrics = metrics;
    }

    public void setData(Dataset data) {
        this.data = data;
        // A new painter for each dataset means any range set on the previous painter is dropped.
        this.drawer = new ChartPainter(data);
    }
}
