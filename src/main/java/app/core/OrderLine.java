package app.core;

/**
 * An order's or position's line over the chart. Its range (the y of its stop and limit, or
 * Integer.MAX_VALUE for none) is drawn while it is selected.
 */
public interface OrderLine extends ChartItem {
    boolean isSelected();

    int getRangeStart();

    int getRangeEnd();

    /** Where its label was last drawn. */
    void setLabelPosition(int y);
}
