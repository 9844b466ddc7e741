/*
 * Defines the fixed set of order entry types, each a named constant with an integer code from 0 to
 * 13, plus single-letter aliases that point at the same instances. VALUES lists the constants so
 * that each constant's index is its code, which lets ofCode turn a code back into a constant by
 * array lookup.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class OrderEntryTypeEnum extends BaseEnum<OrderEntryTypeEnum> {
    public static final OrderEntryTypeEnum UNDEFINED = new OrderEntryTypeEnum("UNDEFINED", 0);
    public static final OrderEntryTypeEnum MARKET = new OrderEntryTypeEnum("MARKET", 1);
    public static final OrderEntryTypeEnum MARKET_ALT = new OrderEntryTypeEnum("MARKET_ALT", 2);
    public static final OrderEntryTypeEnum LIMIT = new OrderEntryTypeEnum("LIMIT", 3);
    public static final OrderEntryTypeEnum LIMIT_ALT = new OrderEntryTypeEnum("LIMIT_ALT", 4);
    public static final OrderEntryTypeEnum STOP = new OrderEntryTypeEnum("STOP", 5);
    public static final OrderEntryTypeEnum STOP_ALT = new OrderEntryTypeEnum("STOP_ALT", 6);
    public static final OrderEntryTypeEnum TRAIL_STOP = new OrderEntryTypeEnum("TRAIL_STOP", 7);
    public static final OrderEntryTypeEnum STOP_ATTACH = new OrderEntryTypeEnum("STOP_ATTACH", 8);
    public static final OrderEntryTypeEnum CLOSE_POSITION = new OrderEntryTypeEnum("CLOSE_POSITION", 9);
    public static final OrderEntryTypeEnum CLOSE = new OrderEntryTypeEnum("CLOSE", 10);
    public static final OrderEntryTypeEnum MODIFY = new OrderEntryTypeEnum("MODIFY", 11);
    public static final OrderEntryTypeEnum CASH = new OrderEntryTypeEnum("CASH", 12);
    public static final OrderEntryTypeEnum MARGIN = new OrderEntryTypeEnum("MARGIN", 13);
    // The names the order entry factory knows the types by: single orders, the alternative
    // (multi-leg) types and the position's group types.
    public static final OrderEntryTypeEnum D = MARKET, C = LIMIT, A = STOP, B = TRAIL_STOP, E = CASH;
    public static final OrderEntryTypeEnum w = MARKET_ALT, x = LIMIT_ALT, y = STOP_ALT;
    public static final OrderEntryTypeEnum F = MODIFY, H = CLOSE, G = CLOSE_POSITION;
    /**
     * The index must equal the code, so a new constant needs the next code and a place at the end,
     * or ofCode returns the wrong constant. The aliases are left out, so each of the fourteen
     * objects appears once. The array is built after the constants because static fields
     * initialize in textual order.
     */
    private static final OrderEntryTypeEnum[] VALUES = {UNDEFINED, MARKET, MARKET_ALT, LIMIT, LIMIT_ALT, STOP, STOP_ALT, TRAIL_STOP, STOP_ATTACH, CLOSE_POSITION, CLOSE, MODIFY, CASH, MARGIN};

    /**
     * Builds an instance through BaseEnum's no-argument constructor; no name or code is set here.
     */
    public OrderEntryTypeEnum() {
    }

    private OrderEntryTypeEnum(String name, int code) {
        super(name, code);
    }

    public static OrderEntryTypeEnum[] values() {
        // Returns a clone, so a caller that changes the returned array cannot disturb VALUES or
        // ofCode.
        return VALUES.clone();
    }

    @Override
    public OrderEntryTypeEnum ofCode(int c) {
        // For example, ofCode(3) gives LIMIT and ofCode(13) gives MARGIN, while -1 and 14 or above
        // give null rather than an exception. The result does not depend on the instance it is
        // called on.
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
