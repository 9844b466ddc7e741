package app.core;

import android.graphics.Color;

import java.util.List;

import com.fenvetro.pipestone.common.api.Decimal;

/**
 * Colours and texts of the overlay's lines: orders blue, buy positions green and sell positions
 * red; "Buy 1000 @ 1.08340".
 */
public class OrderTextFormatter {
    public static final int ORDER = Color.rgb(0x2F, 0x80, 0xED);
    public static final int BUY = Color.rgb(0x1B, 0x8A, 0x3A);
    public static final int SELL = Color.rgb(0xC6, 0x28, 0x28);
    /** Fraction digits of a price given without its instrument. */
    public static final int PRECISION = 5;

    public int getColor(OrderDescriptor entry) {
        return entry.getType() == 1 ? ORDER : entry.getSide() == 1 ? BUY : SELL;
    }

    /** The entry at its own price. */
    public String format(OrderDescriptor entry) {
        return format(entry, entry.getPrice(), PRECISION);
    }

    /** A group: its first entry's text with the count of the others. */
    public String formatGroup(List items) {
        return format(((ChartItem) items.get(0)).getDescriptor()) + " (+" + (items.size() - 1) + ")";
    }

    public String format(OrderDescriptor entry, double price, int precision) {
        return (entry.getSide() == 1 ? "Buy " : "Sell ") + Decimal.format(Math.abs(entry.getQuantity()))
                + " @ " + Decimal.format(Decimal.encodeScaled(price, precision, precision));
    }
}
