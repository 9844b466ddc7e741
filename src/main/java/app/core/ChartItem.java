package app.core;

/**
 * Something drawn over the chart that a touch can pick.
 */
public interface ChartItem {
}
