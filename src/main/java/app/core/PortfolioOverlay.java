package app.core;

import java.util.List;

/**
 * The chart view's overlay of the account's orders and positions: the label renderer draws its
 * stacks over the prices, a line per item across the bars and the labels at the right.
 */
public class PortfolioOverlay {
    public final ChartLayer layer = new ChartLabelRenderer();

    public boolean isBehindChart() {
        return false;
    }

    public void draw(ChartSettings settings, List stacks, OrderTextFormatter palette) {
        layer.render(settings, stacks, palette);
    }
}
