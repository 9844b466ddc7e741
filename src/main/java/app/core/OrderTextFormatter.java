package app.core;

import android.graphics.Color;

import com.fenvetro.pipestone.common.api.Decimal;

import java.util.List;

/**
 * Colours and texts of the overlay's lines: orders blue, buy positions green and sell positions
 * red; "Buy 1000 @ 1.08340". An order's or position's own label ("L 1@1.2 + SL/TP") and a
 * group's count come from the implementation (OrderFormatter).
 */
public interface OrderTextFormatter {
    int ORDER = Color.rgb(0x2F, 0x80, 0xED);
    int BUY = Color.rgb(0x1B, 0x8A, 0x3A);
    int SELL = Color.rgb(0xC6, 0x28, 0x28);

    String formatOrder(OrderDescriptor orderDescriptor);

    String formatCount(List list);

    default int getColor(OrderDescriptor entry) {
        return entry.getType() == 1 ? ORDER : entry.getSide() == 1 ? BUY : SELL;
    }

    /** The label of one line: the entry's own text. */
    default String format(OrderDescriptor entry) {
        return formatOrder(entry);
    }

    /** The label of a group of lines: their count. */
    default String formatGroup(List items) {
        return formatCount(items);
    }

    default String format(OrderDescriptor entry, double price, int precision) {
        return (entry.getSide() == 1 ? "Buy " : "Sell ") + Decimal.format(Math.abs(entry.getQuantity()))
                + " @ " + Decimal.format(Decimal.encodeScaled(price, precision, precision));
    }
}
