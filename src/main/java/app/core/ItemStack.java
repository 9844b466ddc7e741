package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Portfolio items whose lines lie too close to label apart: shown as one label until a tap opens
 * it into a row of labels each.
 */
public class ItemStack implements LabelGroup {
    public final List<PortfolioItem> items = new ArrayList<>();
    public boolean expanded;

    public List<PortfolioItem> getItems() {
        return items;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getStart() {
        return getTop();
    }

    public int getEnd() {
        return getBottom();
    }

    public int getTop() {
        return items.get(0).getY();
    }

    public int getBottom() {
        return items.get(items.size() - 1).getY();
    }
}
