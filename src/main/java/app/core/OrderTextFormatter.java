package app.core;

import android.graphics.Color;

import com.fenvetro.pipestone.common.api.Decimal;

/**
 * Colours and texts of the overlay's lines: orders blue, buy positions green and sell positions
 * red; "Buy 1000 @ 1.08340".
 */
public class OrderTextFormatter {
    public static final int ORDER = Color.rgb(0x2F, 0x80, 0xED);
    public static final int BUY = Color.rgb(0x1B, 0x8A, 0x3A);
    public static final int SELL = Color.rgb(0xC6, 0x28, 0x28);

    public int getColor(OrderDescriptor entry) {
        return entry.getType() == 1 ? ORDER : entry.getSide() == 1 ? BUY : SELL;
    }

    public String format(OrderDescriptor entry, double price, int precision) {
        return (entry.getSide() == 1 ? "Buy " : "Sell ") + Decimal.format(Math.abs(entry.getQuantity()))
                + " @ " + Decimal.format(Decimal.encodeScaled(price, precision, precision));
    }
}
