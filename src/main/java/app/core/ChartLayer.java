package app.core;

import java.util.List;

/** Something drawn over the chart's prices: the groups of its items, each labelled by the formatter. */
public interface ChartLayer {
    /** Whether a touch can act on the layer. */
    boolean isInteractive();

    void render(ChartSettings settings, List groups, OrderTextFormatter formatter);
}
