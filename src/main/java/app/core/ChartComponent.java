package app.core;

import android.content.Context;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;

/**
 * Makes the pieces ChartView draws with, and its settings: time grid and last price shown, a
 * tenth of the width kept free right of the last bar.
 */
public class ChartComponent {

    public ChartSettings createMainPainter() {
        return new ChartSettings();
    }

    public OrderTextFormatter getOverlayPalette() {
        return new OrderFormatter();
    }

    public CanvasWrapper createCanvasWrapper(float density, float textSize) {
        return new CanvasWrapper(density, textSize);
    }

    public SeriesRenderer createSeriesRenderer() {
        return new SeriesRenderer();
    }

    public boolean isTimeGridEnabled() {
        return true;
    }

    public boolean isLastPriceEnabled() {
        return true;
    }

    public double getRightPaddingRatio() {
        return 0.1;
    }

    /** The stroke of the overlay's lines. */
    public float getBottomPadding(Context context) {
        return ViewUtils.dpToPx(context, 1);
    }

    public float getBaseStrokeWidth(Context context) {
        return ViewUtils.dpToPx(context, 1);
    }

    public PortfolioOverlay createPortfolioOverlay() {
        return new PortfolioOverlay();
    }

    public StackProvider createStackProvider(ChartHost host) {
        return new StackProvider(host);
    }

    public StackLayout createStackLayout(int labelWidth, ChartMetrics metrics) {
        return new StackLayout(labelWidth, metrics);
    }
}
