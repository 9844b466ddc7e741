package com.fenvetro.dxmarket.client.model.chart;

import app.core.ColorMapper;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;

/**
 * Colors, sizes and margins that ChartRenderer reads while drawing the chart, legend and price
 * labels. Colors are int values passed straight to ChartCanvas.setColor or setGradient.
 */
public interface ChartMetrics {

    int getAxisColor();

    /** The dashed line at the last price; its colour also fills the price box of a flat quote. */
    android.graphics.Paint getLastPriceLine();

    int getDotColor();

    /** The column of the price labels right of the bars. */
    int getLabelAreaColor();

    int getTimeLabelColor();

    int getAxisWidth();

    int getBackgroundColor();

    int getBottomMargin();

    ColorMapper getColorMapper();

    int getCursorColor();

    int getDotSize();

    int getDownColor();

    int getFontSize();

    int getGridColor();

    int getHeight();

    int getHighlightColor();

    int getLabelColor();

    int getLabelPadding();

    LabelMetrics getLabelMetrics();

    int getLeftMargin();

    int getLineColor();

    /**
     * ChartRenderer.drawCloseLine fills its bars with a gradient only when this differs from
     * getLineColor, and with a plain color otherwise.
     */
    int getLineColorEnd();

    int getMinSpacing();

    PriceMetrics getPriceMetrics();

    QuoteMetrics getQuoteMetrics();

    int getRightMargin();

    int getSeriesSpacing();

    int getTextHeight();

    int getTextWidth();

    int getTickColor();

    int getTopMargin();

    int getUpColor();

    /**
     * With VERTICAL_ALIGN_TOP, ChartRenderer spaces price labels two text heights apart instead of
     * one.
     */
    ValueLabelAlignment getValueLabelAlignment();

    int getVolumeColor();

    /** The overlay's lines and labels: sell lines, buy lines, label text, label border, sell and buy labels. */
    int getFlatColor();

    int getOrderColor();

    int getPriceColor();

    int getBidColor();

    int getAskColor();

    int getFillColor();

    /** A label's shadow, and the shading of a selected buy's or sell's range. */
    int getOrderBackgroundColor();

    int getOrderBorderColor();

    int getPriceBackgroundColor();

    /** The bounds of a selected buy's or sell's range. */
    int getPositiveColor();

    int getNegativeColor();

    /** The least space between two labels. */
    int getVerticalPadding();

    int getWidth();

    double getZoom();

    boolean isFilled();

    /**
     * When true, drawCloseLine draws a tick-colored zero-height rectangle on top of each bar.
     */
    boolean isTickVisible();

    /** The one-series ChartRenderer's text over an empty chart. */
    default int getEmptyTextColor() {
        return getLabelColor();
    }

    /** Its panel under the bars (the volumes, when there are any) and that panel's share of the height. */
    default boolean isBottomPanelEnabled() {
        return true;
    }

    default double getBottomPanelRatio() {
        return 0.2;
    }

    enum ValueLabelAlignment {
        VERTICAL_ALIGN_TOP, VERTICAL_ALIGN_CENTER
    }

    enum ChartType {
        TYPE_BAR, TYPE_CANDLE, TYPE_LINE, TYPE_AREA, TYPE_GRADIENT_AREA
    }

    interface QuoteMetrics {

        int getBorderColor(QuoteDirection direction);

        int getBorderWidth();

        int getFillColor(QuoteDirection direction);

        int getFontSize();

        int getPadding();

        int getTextColor(QuoteDirection direction);

        boolean isBold();

        boolean isUnderlined();

        /** The one-series ChartRenderer's bars: fill, border and baseline, by direction where it has such colours. */
        default int getNormalColor() {
            return getFillColor(QuoteDirection.UNDEFINED);
        }

        default int getNormalColor(QuoteDirection direction) {
            return getFillColor(direction);
        }

        default int getBorderColor() {
            return getBorderColor(QuoteDirection.UNDEFINED);
        }

        default int getBaselineColor() {
            return getBorderColor();
        }

        default int getBaselineColor(QuoteDirection direction) {
            return getBorderColor(direction);
        }

        default boolean hasDirectionalColors() {
            return true;
        }

        default boolean hasDirectionalBaseline() {
            return false;
        }
    }

    interface PriceMetrics {

        int getPriceColor(QuoteDirection direction);

        int getPriceHeight();

        int getPriceWidth();

        boolean isPriceVisible();
    }

    interface LabelMetrics {
        int getDirectionColor(QuoteDirection direction);

        int getLabelHeight();

        int getLabelWidth();

        boolean isLabelBold();

        /** The one-series ChartRenderer's last-price line and its marker, by direction where it has such colours. */
        default int getLineColor() {
            return getDirectionColor(QuoteDirection.UNDEFINED);
        }

        default int getMarkerColor() {
            return getLineColor();
        }

        default int getMarkerColor(QuoteDirection direction) {
            return getDirectionColor(direction);
        }

        default boolean hasDirectionalColors() {
            return true;
        }
    }

}
