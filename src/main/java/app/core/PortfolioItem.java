package app.core;

/**
 * An order's or position's line over the chart, at y within the plot; while it is dragged it is
 * drawn at the finger (dragY) with the price there.
 */
public class PortfolioItem implements OrderLine, OrderListEntry {
    public final OrderDescriptor entry;
    public final int y;
    public int dragY;
    public boolean dragging;
    public double dragPrice = Double.NaN;
    public int labelPosition;

    public PortfolioItem(OrderDescriptor entry, int y) {
        this.entry = entry;
        this.y = y;
    }

    public OrderDescriptor getEntry() {
        return entry;
    }

    public OrderDescriptor getDescriptor() {
        return entry;
    }

    public int getPosition() {
        return getLineY();
    }

    /** The item being dragged is the selected one. */
    public boolean isSelected() {
        return dragging;
    }

    /** Its stop and limit are not drawn. */
    public int getRangeStart() {
        return Integer.MAX_VALUE;
    }

    public int getRangeEnd() {
        return Integer.MAX_VALUE;
    }

    public void setLabelPosition(int y) {
        labelPosition = y;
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

    /** The selected (dragged) line is drawn at the finger, apart from its group, and leaves the group's count. */
    @Override
    public boolean isHidden() {
        return isSelected();
    }

    /** Where the line is drawn. */
    public int getLineY() {
        return dragging ? dragY : y;
    }
}
