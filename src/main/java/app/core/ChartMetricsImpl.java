/*
 * Answers each ChartMetrics query with a fixed value. Most colours are the five constants below or
 * white. Each size is a dp count turned into pixels by dp, using the density read once in the
 * constructor. The quote, price and label metrics share the outer instance's constants and
 * density. They pick a colour by quote direction through directional, with the label grey as the
 * fallback.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;

/**
 * The chart's colours and sizes: green bars that close up, red ones that close down, grey grid
 * and labels on a white ground; sizes in pixels of the context's density.
 */
public class ChartMetricsImpl implements ChartMetrics {
    /**
     * Public and static, so any other class can take the same colours as this one.
     */
    public static final int UP = Color.rgb(0x1B, 0x8A, 0x3A);
    public static final int DOWN = Color.rgb(0xC6, 0x28, 0x28);
    public static final int LINE = Color.rgb(0x2F, 0x80, 0xED);
    public static final int GRID = Color.rgb(0xE0, 0xE0, 0xE0);
    public static final int LABEL = Color.rgb(0x61, 0x61, 0x61);

    /**
     * Read once from the context, so a later change of the display density does not reach an
     * instance that already exists.
     */
    public final float density;
    /**
     * This one Paint is returned on every call, so anything a caller changes on it is seen by
     * every other caller. The constructor sets only its colour.
     */
    public final Paint lastPriceLine = new Paint();
    /**
     * Made once per instance and returned by getColorMapper each time.
     */
    public final ColorMapper colorMapper = new ItemColorProvider();

    public ChartMetricsImpl(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        lastPriceLine.setColor(LABEL);
    }

    /**
     * Rounds to the nearest pixel, with halves going up. At density 2.75, dp(1) is 3, dp(6) is 17
     * (from 16.5) and dp(11) is 30 (from 30.25).
     */
    public final int dp(int value) {
        return Math.round(value * density);
    }

    /**
     * The constant's equals is called, not the argument's, so a null direction, like UNDEFINED,
     * simply gives flat.
     */
    public final int directional(QuoteDirection direction, int flat) {
        return QuoteDirection.UP.equals(direction) ? UP : QuoteDirection.DOWN.equals(direction) ? DOWN : flat;
    }

    @Override public Paint getLastPriceLine() { return lastPriceLine; }
    @Override public int getDotColor() { return LINE; }
    @Override public int getLabelAreaColor() { return Color.WHITE; }
    @Override public int getTimeLabelColor() { return LABEL; }
    @Override public int getAxisColor() { return LABEL; }
    @Override public int getAxisWidth() { return dp(1); }
    @Override public int getBackgroundColor() { return Color.WHITE; }
    @Override public int getBottomMargin() { return dp(4); }
    @Override public ColorMapper getColorMapper() { return colorMapper; }
    @Override public int getCursorColor() { return LABEL; }
    @Override public int getDotSize() { return dp(6); }
    @Override public int getDownColor() { return DOWN; }
    @Override public int getFontSize() { return dp(11); }
    @Override public int getGridColor() { return GRID; }
    /**
     * A fixed size in dp, not the size of the view the chart sits in; getWidth below works the
     * same way.
     */
    @Override public int getHeight() { return dp(240); }
    @Override public int getHighlightColor() { return LINE; }
    @Override public int getLabelColor() { return LABEL; }
    @Override public int getLabelPadding() { return dp(4); }
    @Override public int getLeftMargin() { return dp(4); }
    @Override public int getLineColor() { return LINE; }
    @Override public int getLineColorEnd() { return LINE; }
    @Override public int getMinSpacing() { return dp(2); }
    @Override public int getRightMargin() { return dp(4); }
    @Override public int getSeriesSpacing() { return dp(2); }
    @Override public int getTextHeight() { return dp(14); }
    @Override public int getTextWidth() { return dp(8); }
    @Override public int getTickColor() { return LABEL; }
    @Override public int getTopMargin() { return dp(4); }
    @Override public int getUpColor() { return UP; }
    @Override public ValueLabelAlignment getValueLabelAlignment() { return ValueLabelAlignment.VERTICAL_ALIGN_CENTER; }
    @Override public int getVolumeColor() { return GRID; }
    @Override public int getFlatColor() { return DOWN; }
    @Override public int getOrderColor() { return UP; }
    @Override public int getPriceColor() { return Color.WHITE; }
    @Override public int getBidColor() { return LABEL; }
    @Override public int getAskColor() { return DOWN; }
    @Override public int getFillColor() { return UP; }
    @Override public int getOrderBackgroundColor() { return 0x40000000; }
    @Override public int getOrderBorderColor() { return 0x331B8A3A; }
    @Override public int getPriceBackgroundColor() { return 0x33C62828; }
    @Override public int getPositiveColor() { return UP; }
    @Override public int getNegativeColor() { return DOWN; }
    @Override public int getVerticalPadding() { return dp(4); }
    @Override public int getWidth() { return dp(360); }
    @Override public double getZoom() { return 1; }
    @Override public boolean isFilled() { return false; }
    @Override public boolean isTickVisible() { return false; }

    /**
     * Each call returns a new object. Its sizes go through the outer dp, so they follow this
     * instance's density.
     */
    @Override public QuoteMetrics getQuoteMetrics() {
        return new QuoteMetrics() {
            // The border and fill are both the direction's colour, so the box is one solid colour.
            @Override public int getBorderColor(QuoteDirection direction) { return directional(direction, LABEL); }
            @Override public int getBorderWidth() { return dp(1); }
            @Override public int getFillColor(QuoteDirection direction) { return directional(direction, LABEL); }
            @Override public int getFontSize() { return dp(11); }
            @Override public int getPadding() { return dp(4); }
            // The text stays white whatever the direction, so it is readable on the green, red or
            // grey fill.
            @Override public int getTextColor(QuoteDirection direction) { return Color.WHITE; }
            @Override public boolean isBold() { return false; }
            @Override public boolean isUnderlined() { return false; }
        };
    }

    /**
     * Like the quote metrics, this builds a new object on each call.
     */
    @Override public PriceMetrics getPriceMetrics() {
        return new PriceMetrics() {
            // Uses the same direction rule as the quote box, so the price and its quote share a
            // colour.
            @Override public int getPriceColor(QuoteDirection direction) { return directional(direction, LABEL); }
            @Override public int getPriceHeight() { return dp(16); }
            @Override public int getPriceWidth() { return dp(56); }
            @Override public boolean isPriceVisible() { return true; }
        };
    }

    /**
     * Builds a new object on each call; its direction colour follows the same rule as the price
     * and quote.
     */
    @Override public LabelMetrics getLabelMetrics() {
        return new LabelMetrics() {
            @Override public int getDirectionColor(QuoteDirection direction) { return directional(direction, LABEL); }
            @Override public int getLabelHeight() { return dp(16); }
            @Override public int getLabelWidth() { return dp(56); }
            @Override public boolean isLabelBold() { return false; }
        };
    }
}
