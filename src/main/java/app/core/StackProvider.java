package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the overlay's stacks from the host's items at the prices' scale; they are rebuilt when
 * the host's items changed.
 */
public class StackProvider {
    public final ChartHost host;
    public final List<OrderDescriptor> built = new ArrayList<>();

    public StackProvider(ChartHost host) {
        this.host = host;
    }

    public boolean isValid() {
        if (built.size() != host.getSize()) return false;
        for (int i = 0; i < built.size(); i++)
            if (built.get(i) != host.getItem(i)) return false;
        return true;
    }

    /** Items in view, top to bottom, grouped where a line is less than a label's height below the one above. */
    public List buildStacks(ChartPainter painter, ChartSettings settings, StackLayout layout) {
        built.clear();
        List<PortfolioItem> items = new ArrayList<>();
        for (int i = 0; i < host.getSize(); i++) {
            OrderDescriptor entry = host.getItem(i);
            built.add(entry);
            int y = painter.getMainLayer().getY(entry.getPrice(), settings.getMaxBars());
            if (y >= 0 && y <= settings.getMaxBars()) items.add(new PortfolioItem(entry, y));
        }
        Collections.sort(items, (a, b) -> Integer.compare(a.getY(), b.getY()));
        List<ItemStack> stacks = new ArrayList<>();
        ItemStack stack = null;
        for (PortfolioItem item : items) {
            if (stack == null || item.getY() - stack.getBottom() >= layout.rowHeight) {
                stack = new ItemStack();
                stacks.add(stack);
            }
            stack.getItems().add(item);
        }
        return stacks;
    }
}
