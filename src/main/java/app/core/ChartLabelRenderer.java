/*
 * Paints order overlays on a price chart in several passes over the label groups. First it draws a
 * line for each order and a highlighted range for a selected type-1 item. Next it draws one
 * stacked summary label per qualifying group, then a label for the selected item, and finally
 * item-by-item labels for the first expanded group. The first pass finds the selected item and its
 * group, and the later passes use them to leave that item out of the summaries. Every label is
 * drawn by drawLabels from one shared LabelSpec that each pass refills before the call. Line
 * positions go through offsetClamped, which clamps them to 0..getMaxBars before adding the offset.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.List;

/**
 * Chart layer that never takes input, since isInteractive always returns false.
 */
public class ChartLabelRenderer implements ChartLayer {

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public void render(ChartSettings settings, List groups, OrderTextFormatter formatter) {
        Candle indicator = settings.getIndicator();
        // A disabled indicator draws nothing at all, not even the order lines.
        if (!indicator.isEnabled()) return;

        int offset = settings.getOffset();
        ChartMetrics metrics = settings.getChartMetrics();
        int flatColor = metrics.getFlatColor();
        int orderColor = metrics.getOrderColor();
        int priceColor = metrics.getPriceColor();
        int bidColor = metrics.getBidColor();
        int askColor = metrics.getAskColor();
        int fillColor = metrics.getFillColor();
        int orderBackgroundColor = metrics.getOrderBackgroundColor();
        int orderBorderColor = metrics.getOrderBorderColor();
        int priceBackgroundColor = metrics.getPriceBackgroundColor();
        int positiveColor = metrics.getPositiveColor();
        int negativeColor = metrics.getNegativeColor();
        int verticalPadding = metrics.getVerticalPadding();

        ChartCanvas series = settings.getSeries();
        // getMaxBars is the upper clamp for every position, and getMinBars minus one is the X
        // where each line starts; lines run from there back to X zero.
        int minHeight = settings.getMaxBars();
        int topPosition = settings.getMinBars() - 1;
        int mirrorPosition = 0;

        // Label height is twice the measured height of a sample numeric string, so it follows the
        // canvas font.
        int probeText = series.measureTextHeight("0.00");
        int labelHeight = 2 * probeText;
        // One LabelSpec is reused for every label below; each call site resets shape, both colors,
        // text, offset and Y, so no value carries over from the previous label.
        LabelSpec spec = new LabelSpec(series, topPosition, labelHeight, verticalPadding, orderBackgroundColor, bidColor, priceColor);

        // Both stay null when no item is selected; if several items are selected, the last one
        // seen wins.
        LabelGroup activeGroup = null;
        ChartItem activeItem = null;

        // Draw the order lines; the selected price line also gets its range drawn
        for (LabelGroup group : (List<LabelGroup>) groups) {
            List items = group.getItems();
            int count = items.size();
            for (int i = 0; i < count; i++) {
                OrderLine drawable = (OrderLine) items.get(i);
                if (drawable.isSelected()) {
                    activeGroup = group;
                    activeItem = (ChartItem) drawable;
                    // Only type-1 selections get a range: a line at each set bound, in the
                    // positive color for side 1 and the negative color otherwise, plus a filled
                    // band between them.
                    if (drawable.getDescriptor().getType() == 1) {
                        int stripeColor = (drawable.getDescriptor().getSide() == 1) ? positiveColor : negativeColor;
                        series.setColor(stripeColor);
                        int low = drawable.getRangeStart();
                        int high = drawable.getRangeEnd();
                        // Integer.MAX_VALUE marks an unset bound, and a line is drawn only when
                        // clamping did not move the bound; e.g. offset 10, low 700 and minHeight
                        // 500 give y 510 rather than 710, so that line is skipped.
                        if (low != Integer.MAX_VALUE) {
                            int y = offsetClamped(low, offset, minHeight);
                            if (y == offset + low) {
                                series.drawRangeLine(topPosition, y, mirrorPosition, y);
                            }
                        }
                        if (high != Integer.MAX_VALUE) {
                            int y = offsetClamped(high, offset, minHeight);
                            if (y == offset + high) {
                                series.drawRangeLine(topPosition, y, mirrorPosition, y);
                            }
                        }

                        // The band uses the border color for side 1 and the price background color
                        // otherwise.
                        series.setColor((drawable.getDescriptor().getSide() == 1) ? orderBorderColor : priceBackgroundColor);
                        // A missing bound falls back to the item's own position, so with both
                        // bounds unset the band collapses to zero height at the line.
                        if (low == Integer.MAX_VALUE) low = drawable.getPosition();
                        int topY = offsetClamped(low, offset, minHeight);
                        if (high == Integer.MAX_VALUE) high = drawable.getPosition();
                        int bottomY = offsetClamped(high, offset, minHeight);
                        // The band is painted before this item's line below, so the line stays
                        // visible over it.
                        series.fillRect(mirrorPosition, topY, topPosition, bottomY);
                    }
                }
                // Every item, selected or not, gets a full-width line at its clamped position,
                // colored by side.
                series.setColor((drawable.getDescriptor().getSide() == 1) ? orderColor : flatColor);
                int y = offsetClamped(drawable.getPosition(), offset, minHeight);
                series.drawLine(topPosition, y, mirrorPosition, y);
            }
        }

        // One stacked label per group, skipping expanded groups and the group holding only the selected item
        int labelY = Integer.MIN_VALUE;
        for (LabelGroup group : (List<LabelGroup>) groups) {
            List items = group.getItems();
            int count = items.size();

            // The selected group qualifies even when expanded, since its other items still need a
            // summary label.
            if (activeGroup == group || !group.isExpanded()) {
                if (activeGroup != group || count != 1) {
                    int groupCenter = (group.getStart() + group.getEnd()) / 2;
                    int desiredY = groupCenter + offset;
                    // Labels stack without overlap: each sits at its group's center unless that is
                    // less than one label height plus padding past the previous label; e.g. height
                    // 20, padding 4 and centers 100 and 110 give Y 100 and 124. Starting from
                    // Integer.MIN_VALUE lets the first group use its center, and adding a small
                    // positive value to it cannot overflow.
                    labelY = Math.max(labelY + labelHeight + verticalPadding, desiredY);

                    String label = null;
                    // Text comes only from the non-selected items: a single such item is formatted
                    // alone, while two or more switch to formatGroup over the whole list, which
                    // still holds the selected item.
                    for (int i = 0; i < count; i++) {
                        ChartItem item = (ChartItem) items.get(i);
                        if (item != activeItem) {
                            if (label != null) {
                                label = formatter.formatGroup(items);
                                break;
                            }
                            label = formatter.format(((ChartItem) items.get(i)).getDescriptor());
                        }
                    }

                    int origin = -1;
                    int anchorX = -1;
                    int anchorY = -1;

                    // Stroke color follows the side shared by the other items; when their sides
                    // differ, both stroke and fill are set and drawLabels paints a gradient, while
                    // a fill of -1 means a solid body.
                    for (ChartItem item : (List<ChartItem>) items) {
                        if (item == activeItem) continue;
                        if (origin == -1) {
                            origin = item.getDescriptor().getSide();
                            anchorX = (origin == 1) ? fillColor : askColor;
                        } else if (origin != item.getDescriptor().getSide()) {
                            anchorX = fillColor;
                            anchorY = askColor;
                            break;
                        }
                    }

                    // Shape is the itemTypeCode the other items share, or 3 when they differ,
                    // which drawLabels draws as a mixed tag.
                    int direction = -1;
                    for (ChartItem item : (List<ChartItem>) items) {
                        if (item == activeItem) continue;
                        if (direction == -1) {
                            direction = itemTypeCode(item.getDescriptor());
                        } else if (direction != itemTypeCode(item.getDescriptor())) {
                            direction = 3;
                            break;
                        }
                    }

                    spec.setShape(direction);
                    spec.setStrokeColor(anchorX);
                    spec.setFillColor(anchorY);
                    spec.setText(label);
                    spec.setOffset(0);
                    spec.setY(labelY);
                    drawLabels(spec);
                }
            }
        }

        // The selected item gets its own label, painted after the summaries.
        if (activeItem != null) {
            ChartItem focused = activeItem;
            int type = itemTypeCode(focused.getDescriptor());
            int focusColor = (focused.getDescriptor().getSide() == 1) ? fillColor : askColor;
            int scale = settings.getIndicatorSettings().getPrecision();
            int barIndex = focused.getPosition();
            // Position is clamped to 0..minHeight, the same range offsetClamped used for its line.
            barIndex = Math.max(0, Math.min(barIndex, minHeight));
            int posY = barIndex;

            String label;
            // Type-1 items show the indicator price at the clamped bar, scaled to the indicator
            // precision; other types use the formatter text.
            if (focused.getDescriptor().getType() == 1) {
                double rawPrice = indicator.priceAt(barIndex, minHeight);
                String decimalStr = Decimal.format(Decimal.encodeScaled(rawPrice, scale, scale));
                label = decimalStr;
            } else {
                label = formatter.format(focused.getDescriptor());
            }

            spec.setShape(type);
            spec.setStrokeColor(focusColor);
            spec.setFillColor(-1);
            spec.setText(label);
            // Type-1 labels are pulled left by half of topPosition, because drawLabels subtracts
            // the offset from the right edge.
            spec.setOffset((focused.getDescriptor().getType() == 1) ? topPosition / 2 : 0);
            spec.setY(posY + offset);
            drawLabels(spec);
        }

        // Only the first expanded group with several items gets its labels listed one by one
        for (LabelGroup group : (List<LabelGroup>) groups) {
            if (!group.isExpanded()) continue;
            List groupItems = group.getItems();
            int count = groupItems.size();
            if (count <= 1) continue;

            int spacing = labelHeight + verticalPadding;
            // totalHeight is the span from the first label's Y to the last one's.
            int totalHeight = spacing * (count - 1);
            int base = (group.getStart() + group.getEnd()) / 2 + offset;
            int option2 = minHeight + offset;
            int option3 = base + totalHeight / 2;
            // The bottom label's Y is centered on the group, then clamped so the column fits
            // between offset and minHeight plus offset. E.g. spacing 24, three items, center 10
            // and offset 0 give option3 34; 34 minus 48 is below 0, so the bottom sits at 48 and
            // the labels fall at 48, 24 and 0.
            int baselineY = (option3 > option2) ? option2 : (option3 - totalHeight < offset) ? offset + totalHeight : option3;

            // Items run from last to first, each one spacing lower in Y, so item 0 ends up at the
            // smallest Y.
            for (int i = count - 1; i >= 0; i--) {
                OrderLine item = (OrderLine) groupItems.get(i);
                // Records on the item itself the Y where its label is drawn.
                item.setLabelPosition(baselineY);
                OrderDescriptor descriptor = item.getDescriptor();
                int finalColor = (descriptor.getSide() == 1) ? fillColor : askColor;
                String valueText = formatter.format(descriptor);

                spec.setShape(itemTypeCode(descriptor));
                spec.setStrokeColor(finalColor);
                spec.setFillColor(-1);
                spec.setText(valueText);
                // The fixed offset of 30 pulls these boxes 30 units further from the right edge,
                // since drawLabels subtracts it.
                spec.setOffset(30);
                spec.setY(baselineY);

                drawLabels(spec);
                baselineY -= spacing;
            }
            break;
        }
    }

    /**
     * Draws one label box sized to its text, right-aligned against the spec's right edge and
     * centered in Y on the spec's Y.
     */
    public static void drawLabels(LabelSpec spec) {
        ChartCanvas series = spec.getCanvas();
        int bgColor = spec.getBackgroundColor();
        int fillColor = spec.getFillColor();
        int strokeColor = spec.getStrokeColor();
        int borderColor = spec.getBorderColor();
        int spacingSubtle = spec.getPadding();
        int spacingLarge = spec.getHeight();
        int spacingSmall = spacingLarge / 5;

        int textWidth = series.measureTextWidth(spec.getText());
        // With right 300, padding 4, offset 0, height 20 and text width 50, small is 4, boxRight
        // 288, arrowTipX 238 and boxLeft 222, and the box spans Y minus 10 to Y plus 10.
        int boxRight = spec.getRight() - spacingSubtle * 3 - spec.getOffset();
        int topY = spec.getY() - spacingLarge / 2;
        int bottomY = topY + spacingLarge;
        int arrowTipX = boxRight - textWidth;
        int boxLeft = arrowTipX - spacingSubtle * 2 - spacingSmall * 2;

        // Shadow first, then the body (gradient when a fill color is set), then the outline
        switch (spec.getShape()) {
            // For tag shapes, mode 1 is used for the shadow and outline passes, 2 for a solid body
            // and 3 for a body after setGradient; the shadow is the same shape shifted one unit in
            // Y.
            case 1:
                series.setColor(bgColor);
                series.drawTag(1, boxLeft, topY + 1, boxRight, bottomY + 1, spacingSmall);
                series.setColor(strokeColor);
                if (fillColor != -1) {
                    series.setGradient(strokeColor, fillColor);
                    series.drawTag(3, boxLeft, topY, boxRight, bottomY, spacingSmall);
                } else {
                    series.drawTag(2, boxLeft, topY, boxRight, bottomY, spacingSmall);
                }
                series.setColor(borderColor);
                series.drawTag(1, boxLeft, topY, boxRight, bottomY, spacingSmall);
                break;
            // The box shape uses separate fill and stroke calls in place of mode numbers, with the
            // same shadow, body and outline order.
            case 2:
                series.setColor(bgColor);
                series.fillBox(boxLeft, topY + 1, boxRight, bottomY + 1, spacingSmall);
                if (fillColor != -1) {
                    series.setGradient(strokeColor, fillColor);
                    series.fillBoxGradient(boxLeft, topY, boxRight, bottomY, spacingSmall);
                } else {
                    series.setColor(strokeColor);
                    series.fillBox(boxLeft, topY, boxRight, bottomY, spacingSmall);
                }
                series.setColor(borderColor);
                series.strokeBox(boxLeft, topY, boxRight, bottomY, spacingSmall);
                break;
            case 3:
                series.setColor(bgColor);
                series.drawMixedTag(1, boxLeft, topY + 1, boxRight, bottomY + 1, spacingSmall);
                series.setColor(strokeColor);
                if (fillColor != -1) {
                    series.setGradient(strokeColor, fillColor);
                    series.drawMixedTag(3, boxLeft, topY, boxRight, bottomY, spacingSmall);
                } else {
                    series.drawMixedTag(2, boxLeft, topY, boxRight, bottomY, spacingSmall);
                }
                series.setColor(borderColor);
                series.drawMixedTag(1, boxLeft, topY, boxRight, bottomY, spacingSmall);
                break;
        }

        // Text is drawn last so it sits over the box; any shape other than 1 to 3 skips the box
        // and draws only the text.
        series.setColor(spec.getTextColor());
        series.drawText(arrowTipX - spacingSubtle - spacingSmall, topY + spacingSubtle / 2, spec.getText());
    }

    /**
     * Maps descriptor type 2 to shape 1 (tag) and type 1 to shape 2 (box); any other type throws,
     * so every item that gets a label must be type 1 or 2.
     */
    public static int itemTypeCode(OrderDescriptor descriptor) {
        switch (descriptor.getType()) {
            case 2:
                return 1;

            case 1:
                return 2;

            default:
                throw new IllegalArgumentException("No such item type = " + descriptor.getType());
        }
    }

    /**
     * Clamps value into 0..limit, then adds offset; e.g. with offset 10 and limit 100, -5 gives
     * 10, 40 gives 50 and 150 gives 110.
     */
    public final int offsetClamped(int value, int offset, int limit) {
        return offset + Math.max(0, Math.min(value, limit));
    }
}
