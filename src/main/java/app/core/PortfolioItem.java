package app.core;

/**
 * An order's or position's line over the chart, at y within the plot; while it is dragged it is
 * drawn at the finger (dragY) with the price there.
 */
public class PortfolioItem implements ChartItem, OrderListEntry {
    public final OrderDescriptor entry;
    public final int y;
    public int dragY;
    public boolean dragging;
    public double dragPrice = Double.NaN;

    public PortfolioItem(OrderDescriptor entry, int y) {
        this.entry = entry;
        this.y = y;
    }

    public OrderDescriptor getEntry() {
        return entry;
    }

    public int getY() {
        return y;
    }

    public int getDragY() {
        return dragY;
    }

    public void setDragY(int dragY) {
        this.dragY = dragY;
        this.dragging = true;
    }

    public void setDragPrice(double price) {
        this.dragPrice = price;
    }

    public void endDrag() {
        dragging = false;
        dragPrice = Double.NaN;
    }

    /** A dragged line is drawn at the finger, apart from its group, and leaves the group's count. */
    @Override
    public boolean isHidden() {
        return dragging;
    }

    /** Where the line is drawn. */
    public int getLineY() {
        return dragging ? dragY : y;
    }
}
