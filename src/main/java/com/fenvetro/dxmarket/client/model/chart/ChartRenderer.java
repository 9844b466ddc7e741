/*
 * Static routines that turn chart data into ChartCanvas calls: price series as lines, areas,
 * gradient areas, bars or candles; study plots; volume columns; the price grid and its labels; and
 * the legend. The drawing methods read the visible range from ChartPainter.getStartIndex and
 * getEndIndex. Each data slot gets its x as slot times bar size plus the center and skew from
 * computeBarLayout, and Candle.getY(value, height) supplies y. The legend goes drawLegendAt, then
 * buildLabel and buildPlotLabels, then drawLabelRow, then drawLabel. The short methods at the end
 * only forward to these routines.
 */
package com.fenvetro.dxmarket.client.model.chart;

import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTypeEnum;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.Candle;
import app.core.ChartCanvas;
import app.core.ChartPainter;
import app.core.ChartSettings;
import app.core.LegendState;
import app.core.Dataset;
import app.core.Study;
import app.core.StudyPlot;
import app.core.TextLabel;
import app.core.TickSequence;

/**
 * Holds only static methods and no fields, so each drawing reads everything it needs from its
 * arguments.
 */
public abstract class ChartRenderer {

    /**
     * Builds the name followed by the parameter values in brackets, for example a study named MA
     * with parameters 14 and 3 gives "MA(14,3)"; a study with no parameters gives just its name.
     */
    public static TextLabel buildLabel(Study study, ChartMetrics metrics) {
        final StringBuilder sb = new StringBuilder(study.getName());
        if (study.getParameterCount() > 0)
            sb.append("(");
        for (int j = 0; j < study.getParameterCount(); j++) {
            if (j > 0)
                sb.append(",");
            sb.append(study.getParameter(j).getValue());
        }
        if (study.getParameterCount() > 0)
            sb.append(")");
        final int color;
        // With several plots the text ends in ":" and takes the plain label colour, because
        // buildPlotLabels follows it with each plot's name in that plot's own colour.
        if (study.getPlotCount() > 1) { // if additional plots exist
            sb.append(":");
            color = metrics.getLabelColor();
        } else
            color = metrics.getColorMapper().getColor(study.getPlot(0).getColorKey());
        return new TextLabel(sb.toString(), color);
    }

    /**
     * Passes fillColor as both the rising and the falling colour, so every segment is filled
     * alike; level pushes the fill's bottom below offset plus height.
     */
    public static void drawArea(ChartPainter s, ChartCanvas g, int fillColor, int barSpacing, int offset, int height, int level) {
        drawSeries(ChartMetrics.ChartType.TYPE_AREA, s, s.getScale(), g, fillColor, fillColor, 0, barSpacing, offset, height, level, 1);
    }

    public static void drawBars(ChartPainter s, ChartCanvas g, int color1, int color2, int barSpacing, int offset, int height) {
        drawSeries(ChartMetrics.ChartType.TYPE_BAR, s, s.getScale(), g, color1, color2, 0, barSpacing, offset, height, 0, 1);
    }

    public static void drawCandles(ChartPainter s, ChartCanvas g, int color1, int color2, int barSpacing, int offset, int height) {
        drawSeries(ChartMetrics.ChartType.TYPE_CANDLE, s, s.getScale(), g, color1, color2, 0, barSpacing, offset, height, 0, 1);
    }

    public static void drawGradientArea(ChartPainter s, ChartCanvas g, int color1, int color2, int fillColor, int barSpacing, int offset, int height, int level) {
        drawSeries(ChartMetrics.ChartType.TYPE_GRADIENT_AREA, s, s.getScale(), g, color1, color2, fillColor, barSpacing, offset, height, level, 1);
    }

    /**
     * Draws one horizontal line per price tick, plus its value when labels are visible; it returns
     * early when the indicator is invalid or yields no ticks.
     */
    public static void drawPriceGrid(ChartSettings x) {
        if (!x.getIndicator().isValid())
            return;
        final int lines = x.getMaxBars();
        final int color = x.getChartMetrics().getGridColor();
        final int color2 = x.getChartMetrics().getLabelColor();
        final ChartCanvas g = x.getSeries();
        final int span = g.getTextHeight("0.00");
        // Top alignment reserves two text heights per tick, so getTicks is asked for ticks spaced
        // further apart; center alignment reserves one.
        final int spacing = x.getChartMetrics().getValueLabelAlignment() == ChartMetrics.ValueLabelAlignment.VERTICAL_ALIGN_TOP ? span * 2 : span;
        final TickSequence s = x.getIndicator().getTicks(lines, spacing, x.getIndicatorSettings().getPrecision());
        if (s == null)
            return;
        double value = s.getStart();
        int io = x.getOffset();
        // maxBars serves as the height passed to getY, and the offset shifts every line down by
        // the same amount.
        int y = io + x.getIndicator().getY(value, lines);
        final int x2 = x.getMinBars() - 1;
        // Labels start 5 pixels right of the lines' end at minBars minus 1.
        final int x3 = x2 + 5;
        // The loop stops at the first tick whose y lies above the top offset.
        while (y >= io) {
            g.setColor(color);
            if (x.isGridVisible())
                g.drawDottedLine(0, y, x2, y);
            else
                g.drawLine(0, y, x2, y);
            if (x.isLabelsVisible()) {
                final String label = x.formatValue(value);
                g.setColor(color2);
                // Raising the text by half the spacing lifts it a full text height above the line
                // for top alignment and half a height for center alignment.
                g.drawString(x3, y - spacing / 2, label);
            }
            value += s.getStep();
            y = io + x.getIndicator().getY(value, lines);
        }
    }

    /**
     * Repaints the label column in the background colour and then writes the tick values into it,
     * with no lines.
     */
    public static void drawPriceLabels(ChartSettings x) {
        final Candle o = x.getIndicator();
        if (!o.isValid())
            return;
        final int spacing = x.getMinBars();
        final int lines = x.getMaxBars();
        final int y = x.getOffset();
        final int color = x.getChartMetrics().getLabelColor();
        final int color2 = x.getChartMetrics().getBackgroundColor();
        final ChartCanvas g = x.getSeries();
        g.setColor(color2);
        // The fill clears labels from an earlier draw before new ones are written; it spans the
        // column's width and the height plus the precision limit.
        g.fillRect(spacing, 0, spacing + x.getSpacing(), lines + x.getPrecisionLimit());
        final int span = g.getTextHeight("0.00");
        final int spanMult = x.getChartMetrics().getValueLabelAlignment() == ChartMetrics.ValueLabelAlignment.VERTICAL_ALIGN_TOP ? span * 2 : span;
        final TickSequence s = o.getTicks(lines, spanMult, x.getIndicatorSettings().getPrecision());
        if (s == null)
            return;
        double value = s.getStart();
        int sy = y + o.getY(value, lines);
        // Same x as the grid's labels, 5 pixels right of minBars minus 1, so both routines place
        // text in the same column.
        final int x2 = spacing - 1 + 5;
        while (sy >= y) {
            final String label = x.formatValue(value);
            g.setColor(color);
            g.drawString(x2, sy - spanMult / 2, label);
            value += s.getStep();
            sy = y + o.getY(value, lines);
        }
    }

    public static void drawLabel(int dx, int dy, ChartCanvas g, TextLabel label) {
        g.setColor(label.color);
        g.drawString(dx, dy, label.text);
    }

    /**
     * Lays labels out left to right and wraps onto a new row when the next label would pass
     * lineWidth.
     */
    public static void drawLabelRow(int dx, int dy, int lineWidth, ChartCanvas g, ArrayList<TextLabel> items) {
        int x = dx;
        int y = dy;
        // visualization metrics
        final int undersWidth = g.getTextWidth("_");
        final int dotWidth = g.getTextWidth(".");
        // Rows are one and a half digit heights apart, truncated: a 10-pixel digit gives 15.
        final int spacing = (int) (g.getTextHeight("0") * 1.5);

        for (Iterator<TextLabel> it = items.iterator(); it.hasNext(); ) {
            final TextLabel label = it.next();
            // A separator draws nothing and only moves x on by one underscore width.
            if (label.isSeparator()) {
                x += undersWidth;
                continue;
            }
            // The first label of a row is always drawn on that row, so a label wider than
            // lineWidth overflows rather than wrapping forever.
            if (x != dx && (x - dx) + g.getTextWidth(label.text) > lineWidth) {
                // there is more than one label in row and next label will not fit
                // move to new row
                x = dx;
                y += spacing;
            }
            drawLabel(x, y, g, label);
            // dot width as a gap between labels
            x += g.getTextWidth(label.text) + dotWidth;
        }
    }

    public static void drawLegend(LegendState x) {
        drawLegendAt(x, 0, 0);
    }

    /**
     * Gathers every study's main label and, for studies with several plots, the per-plot names and
     * a trailing separator, then lays them out from dx, dy on the overlay canvas, wrapping at
     * getCount.
     */
    public static void drawLegendAt(LegendState x, int dx, int dy) {
        final ArrayList<TextLabel> items = new ArrayList<>();
        for (int i = 0; i < x.getCandles().length; i++) {
            final Study study = x.getCandles()[i];
            final TextLabel main = ChartRenderer.buildLabel(study, x.getMetrics());
            items.add(main);
            if (study.getPlotCount() > 1) { // if additional plots exist
                items.addAll(items.size(), ChartRenderer.buildPlotLabels(study, x.getMetrics()));
            }
        }
        ChartRenderer.drawLabelRow(dx, dy, x.getCount(), x.getOverlay(), items);
    }

    public static void drawLine(ChartPainter s, ChartCanvas g, int color, int color2, int barSpacing, int offset, int height, int indexStep) {
        drawSeries(ChartMetrics.ChartType.TYPE_LINE, s, s.getScale(), g, color, color2, 0, barSpacing, offset, height, 0, indexStep);
    }

    /**
     * Draws every plot of the study over the visible bars, as dots, histogram bars or joined
     * lines; nothing is drawn when start equals end.
     */
    public static void drawStudyPlots(ChartPainter s, Study study, Candle o, int chartHeight, ChartCanvas g, int count, ChartMetrics metrics, int barWidth) {
        int startx = s.getStartIndex();
        int endx = s.getEndIndex();
        if (startx == endx)
            return;
        // calculate center and skew
        final int[] coordinates = computeBarLayout(barWidth);
        final int skew = coordinates[0];
        final int center = coordinates[1];

        StudyPlot plot;
        StudyPlotTypeEnum type;
        int color;
        int shift;
        int left;
        int index;
        for (int j = 0; j < study.getPlotCount(); j++) {
            plot = study.getPlot(j);
            type = plot.getType();
            color = metrics.getColorMapper().getColor(plot.getColorKey());
            shift = plot.getShift();
            // A plot shifted by n reads values n slots earlier, and its range is clamped to 0 and
            // to count.
            left = Math.max(0, startx - shift);
            final int right = Math.min(count, endx - shift);
            final int zero = o.getY(0.0, chartHeight);
            double prev;
            // At slot 0 there is no earlier value, so the first value becomes the previous point
            // and drawing starts at slot 1; otherwise the slot before left supplies it.
            if (left == 0) {
                prev = study.getValue(j, left);
                left++;
            } else {
                prev = study.getValue(j, left - 1);
            }
            g.setColor(color);

            // When the canvas supports batched lines, LINE plots collect their segments into one
            // array and draw them with a single drawLines call after the loop.
            final boolean filled = g.isLineBatchSupported();
            float[] coords = null;
            if (type == StudyPlotTypeEnum.LINE && filled) {
                // Four floats per segment; entries sit at (left - first) * 4, and the last
                // possible slot, right - 1, lands inside the right - left + 1 reserved segments.
                coords = new float[(right - left + 1) * 4];
            }
            final int first = left;
            // The x of slot left; each pass moves it one barWidth right.
            index = barWidth * left + center + skew;
            while (left < right) {
                final double dgg = study.getValue(j, left);
                // A NaN value draws nothing, and because prev becomes NaN too, the next slot draws
                // no line either, which leaves a gap.
                if (!Double.isNaN(dgg)) {
                    final int gy = o.getY(dgg, chartHeight);
                    if (type == StudyPlotTypeEnum.POINT) {
                        final int dotSize = metrics.getDotSize();
                        final int diff = dotSize / 2;
                        g.setColor(color);
                        // With dotSize 5, diff is 2, so the dot spans index - 2 to index + 3 with
                        // corner radius 3.
                        g.fillRoundRect(index - diff, gy - diff, index + dotSize - diff, gy + dotSize - diff, dotSize - diff);
                    } else if (type == StudyPlotTypeEnum.HISTOGRAM) {
                        // A histogram bar runs from the zero line to the value in the up colour
                        // when the value is positive and in the down colour otherwise; a
                        // plot-coloured stroke along zero then joins it to the previous slot.
                        g.setColor(dgg > 0 ? metrics.getUpColor() : metrics.getDownColor());
                        g.drawLine(index, zero, index, gy);
                        g.setColor(color);
                        g.drawLine(index - barWidth, zero, index, zero);
                    } else if (!Double.isNaN(prev)) {
                        final int gy2 = o.getY(prev, chartHeight);
                        if (type == StudyPlotTypeEnum.LINE && filled) {
                            // collect the coords of line ends
                            final int offset = (left - first) << 2; // * 4
                            coords[offset] = index - barWidth;
                            coords[offset + 1] = gy2;
                            coords[offset + 2] = index;
                            coords[offset + 3] = gy;
                        } else
                            g.drawLine(index - barWidth, gy2, index, gy);
                    }
                }
                left++;
                index += barWidth;
                prev = dgg;
            }

            if (filled && coords != null) {
                // draw the collected line coords
                g.drawLines(coords);
            }
        }
    }

    public static void drawStudyPlotsAt(ChartPainter s, ChartCanvas g, int dx, int dy, Study study, Candle o, int chartHeight, int count, ChartMetrics metrics, int barWidth) {
        int x, y;
        x = dx;
        y = dy;
        // The offset is undone after drawing so that later drawing on the same canvas is not
        // shifted.
        g.translate(x, y);
        ChartRenderer.drawStudyPlots(s, study, o, chartHeight, g, count, metrics, barWidth);
        g.translate(-x, -y);
    }

    /**
     * Draws each visible slot's volume, scaled by getVolumeScale, as a column from its value's y
     * down to level; it returns when the range is empty or the scale is invalid.
     */
    public static void drawCloseLine(ChartPainter s, ChartCanvas g, ChartMetrics metrics, int barSize, int level) {
        final int startx = s.getStartIndex();
        final int endx = s.getEndIndex();
        if (startx == endx)
            return;
        final Candle o = s.getVolumeScale();
        if (!o.isValid())
            return;
        final Dataset series = s.getDataset();

        int left = startx;
        int right = endx;
        double dd;

        final int[] coordinates = computeBarLayout(barSize);
        final int skew = coordinates[0];
        final int center = coordinates[1];

        final int color1 = metrics.getLineColor();
        final int color2 = metrics.getLineColorEnd();
        // Different start and end line colours switch the columns to a gradient fill.
        final boolean gradient = color1 != color2;
        final boolean showTick = metrics.isTickVisible();
        final int ticksColor = metrics.getTickColor();

        int gy;
        int index = barSize * left + center + skew;
        while (left < right) {
            dd = series.getVolume(left);
            gy = o.getY(dd, level);
            if (gradient) {
                g.setGradient(color1, color2);
                g.fillGradientRect(index - center, gy, index + center, level);
            } else {
                g.setColor(color1);
                g.fillRect(index - center, gy, index + center, level);
            }
            if (showTick) {
                g.setColor(ticksColor);
                // Top and bottom are both gy, which marks the column's top edge in the tick
                // colour.
                g.fillRect(index - center, gy, index + center, gy);
            }
            left++;
            index += barSize;
        }
    }

    // offset of a bar inside its slot for the given bar size
    public static int getCenterOffset(int barSize) {
        // A fixed table for sizes 1 to 8; larger sizes give 5 when even and 4 when odd, and zero
        // or negative sizes give 0.
        switch (barSize) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 0;
            case 4:
                return 1;
            case 5:
                return 2;
            case 6:
                return 3;
            case 7:
                return 4;
            case 8:
                return 3;
        }
        if (barSize > 8) {
            if (barSize % 2 == 0)
                return 5;
            return 4;
        }
        return 0;
    }

    /**
     * Returns skew, center and a constant 1. With size 8: skew 3 and center (8 - 1 - 3) / 2 = 2,
     * so slot i sits at i * 8 + 5 and its body spans i * 8 + 3 to i * 8 + 7.
     */
    public static int[] computeBarLayout(int barSize) {
        final int[] coordinates = new int[3];
        coordinates[0] = getCenterOffset(barSize);
        coordinates[1] = (barSize - 1 - coordinates[0]) / 2;
        coordinates[2] = 1;
        return coordinates;
    }

    /**
     * Returns one label per plot, named and coloured from the plot, followed by a separator; a
     * study without plots gives an empty list with no separator.
     */
    public static ArrayList buildPlotLabels(Study study, ChartMetrics metrics) {
        final ArrayList<TextLabel> r = new ArrayList<>(4);
        if (study.getPlotCount() == 0)
            return r;
        // build descriptions for additional plots
        for (int k = 0; k < study.getPlotCount(); k++) {
            final StudyPlot sp = study.getPlot(k);
            r.add(
                new TextLabel(sp.getName(), metrics.getColorMapper().getColor(sp.getColorKey())));
        }
        // add separator
        r.add(TextLabel.SEPARATOR);
        return r;
    }

    /**
     * Draws closes from the visible range in the given style, taking every indexStep-th slot;
     * rising steps use color1 and falling steps use color2.
     */
    public static void drawSeries(ChartMetrics.ChartType type, ChartPainter s, Candle o, ChartCanvas g, int color1, int color2, int fillColor, int barSpacing, int offset, int height, int level, int indexStep) {
        int startx = s.getStartIndex();
        int endx = s.getEndIndex();
        if (startx == endx)
            return;
        // Rounds the start down to a multiple of indexStep: start 7 with step 3 begins at 6, so
        // the same slots are sampled whatever the first visible index is.
        int left = (startx / indexStep) * indexStep;
        int right = endx;
        double cc, dd;
        int y, x0, y0;
        final Dataset series = s.getDataset();

        // calculate center and skew
        final int[] coordinates = computeBarLayout(barSpacing);
        final int skew = coordinates[0];
        final int center = coordinates[1];

        if (left == 0) {
            // Line and area types use the first close as the previous point and start at the next step.
            if (type != ChartMetrics.ChartType.TYPE_BAR && type != ChartMetrics.ChartType.TYPE_CANDLE) {
                cc = series.getClose(left);
                left += indexStep;
            } else {
                // synthetic previous value, chosen by the direction of the first two closes
                final int size = series.size();
                cc = Double.POSITIVE_INFINITY;
                if (size > 1 && !(series.getClose(0) > series.getClose(1)))
                    cc = Double.NEGATIVE_INFINITY;
            }
            x0 = center + skew;
        } else {
            cc = series.getClose(left - 1);
            x0 = (left - 1) * barSpacing + center + skew;
        }
        // A NaN previous close puts y0 at the offset itself.
        y0 = offset + (!Double.isNaN(cc) ? o.getY(cc, height) : 0);

        int color;
        double aa, bb, ll;
        int y1, y2, y3;
        int index = barSpacing * left + center + skew;
        while (left < right) {
            dd = series.getClose(left);
            // A NaN close draws nothing and leaves x0, y0 and cc unchanged, so the next valid
            // close joins back to the last valid point across the gap.
            if (!Double.isNaN(dd)) {
                y = offset + o.getY(dd, height);
                // Equal closes count as rising and take color1.
                color = cc <= dd ? color1 : color2;

                switch (type) {
                    // Fills the quadrilateral from the previous point to this one, down to offset
                    // + height + level.
                    case TYPE_AREA:
                        if (y0 != Integer.MAX_VALUE) {
                            g.setColor(color);
                            final int bottom = offset + height + level;
                            g.fillPolygon(index, y, x0, y0, x0, bottom, index, bottom);
                        }
                        break;
                    case TYPE_GRADIENT_AREA:
                        //gradients
                        if (!Double.isNaN(cc) && y0 != Integer.MAX_VALUE) {
                            g.setColor(fillColor);
                            g.drawLine(index, y, x0, y0);

                            g.setGradient(color1, color2);
                            final int bottom = offset + height + level;
                            g.fillGradientPolygon(index, y, x0, y0, x0, bottom, index, bottom);
                        }
                        break;
                    case TYPE_LINE:
                        // cc can be NaN only before the first valid close, because later it is
                        // assigned only closes that are numbers.
                        if (!Double.isNaN(cc)) {
                            g.setColor(color);
                            g.drawLine(index, y, x0, y0);
                        }
                        break;
                    case TYPE_BAR:
                    case TYPE_CANDLE:
                        aa = series.getOpen(left);
                        bb = series.getHigh(left);
                        ll = series.getLow(left);

                        if (!Double.isNaN(aa) && !Double.isNaN(bb) && !Double.isNaN(ll)) {
                            y1 = offset + o.getY(aa, height);
                            y2 = offset + o.getY(bb, height);
                            y3 = offset + o.getY(ll, height);

                            // Bars and candles take their colour from open against close: open at
                            // or below close gives color1.
                            g.setColor(aa <= dd ? color1 : color2);

                            // A bar is a high-to-low stroke with the open ticked to the left and
                            // the close ticked to the right, each center pixels long.
                            if (type == ChartMetrics.ChartType.TYPE_BAR) {
                                // vertical
                                g.drawLine(index, y2, index, y3);
                                // horizontal
                                g.drawLine(index - center, y1, index, y1);
                                g.drawLine(index, y, index + center, y);
                            } else {
                                // body
                                if (center > 0)
                                    g.fillRect(index - center, y, index + center, y1);
                                // vertical
                                g.drawLine(index, y2, index, y3);
                            }
                        }
                        break;
                }
                x0 = index;
                y0 = y;
                cc = dd;
            }
            left += indexStep;
            index += barSpacing * indexStep;
        }
    }

    // The names ChartView calls these drawings by.

    public static void drawAxis(ChartSettings x) {
        drawPriceGrid(x);
    }

    public static void drawAxisLabels(ChartSettings x) {
        drawPriceLabels(x);
    }

    public static void drawLegend(LegendState x, int dx, int dy) {
        drawLegendAt(x, dx, dy);
    }

    /**
     * The same legend, laid out from the origin.
     */
    public static void drawLegendLine(LegendState x) {
        drawLegend(x);
    }

    public static void drawSeries(ChartPainter s, ChartCanvas g, int dx, int dy, Study study, Candle o, int chartHeight, int count, ChartMetrics metrics, int barWidth) {
        drawStudyPlotsAt(s, g, dx, dy, study, o, chartHeight, count, metrics, barWidth);
    }

    /**
     * Forwards to drawCloseLine, which draws volume columns.
     */
    public static void drawIndicator(ChartPainter s, ChartCanvas g, ChartMetrics metrics, int barSize, int level) {
        drawCloseLine(s, g, metrics, barSize, level);
    }
}
