package app.core;

import java.util.List;

/**
 * Draws the stacks of the overlay over the prices: a dotted line per item across the bars and its
 * label at the right; a closed stack of several items shows its top item with their count.
 */
public class PortfolioOverlay {

    public boolean isBehindChart() {
        return false;
    }

    public void draw(ChartSettings settings, List stacks, OrderTextFormatter palette) {
        Canvas2 g = settings.getCanvas();
        int right = settings.getMinBars();
        int precision = settings.getIndicatorSettings().getPrecision();
        for (ItemStack stack : (List<ItemStack>) stacks) {
            List<PortfolioItem> items = stack.getItems();
            int shown = stack.isExpanded() ? items.size() : 1;
            for (int i = 0; i < shown; i++) {
                PortfolioItem item = items.get(i);
                int y = settings.getOffset() + item.getLineY();
                double price = item.dragging ? settings.getIndicator().getValue(item.getDragY(), settings.getMaxBars()) : item.getEntry().getPrice();
                String text = palette.format(item.getEntry(), price, precision);
                if (!stack.isExpanded() && items.size() > 1) text += " (+" + (items.size() - 1) + ")";
                int color = palette.getColor(item.getEntry());
                g.setColor(color);
                g.drawDottedLine(0, y, right, y);
                int height = g.getTextHeight(text);
                int labelY = stack.isExpanded() ? y + i * height : y;
                int left = Math.max(0, right - g.getTextWidth(text) - height);
                g.fillRoundRect(left, labelY - height / 2, right, labelY + height / 2, height / 4);
                g.setColor(0xFFFFFFFF);
                g.drawString(left + height / 2, labelY - height / 2, text);
            }
        }
    }
}
