package app.core;

/**
 * Something drawn over the chart that a touch can pick.
 */
public interface ChartItem {
    OrderDescriptor getDescriptor();

    /** Its y within the plot. */
    int getPosition();
}
