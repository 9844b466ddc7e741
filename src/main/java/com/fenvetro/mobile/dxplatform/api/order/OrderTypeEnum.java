/*
 * Defines the fixed set of order-type constants, each with a name and an integer code, and maps a
 * code back to its constant through the VALUES table, whose index equals the code.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class OrderTypeEnum extends BaseEnum<OrderTypeEnum> {
    public static final OrderTypeEnum UNDEFINED = new OrderTypeEnum("UNDEFINED", 0);
    public static final OrderTypeEnum MARKET = new OrderTypeEnum("MARKET", 1);
    public static final OrderTypeEnum LIMIT = new OrderTypeEnum("LIMIT", 2);
    public static final OrderTypeEnum STOP = new OrderTypeEnum("STOP", 3);
    public static final OrderTypeEnum STOP_LIMIT = new OrderTypeEnum("STOP_LIMIT", 4);
    public static final OrderTypeEnum TRAIL_STOP = new OrderTypeEnum("TRAIL_STOP", 5);
    public static final OrderTypeEnum TRAIL_STOP_LIMIT = new OrderTypeEnum("TRAIL_STOP_LIMIT", 6);
    public static final OrderTypeEnum CANCEL = new OrderTypeEnum("CANCEL", 7);
    /**
     * An alias for the same instance as TRAIL_STOP, so it carries code 5 and is left out of
     * VALUES.
     */
    public static final OrderTypeEnum TRAILING_STOP = TRAIL_STOP;
    private static final OrderTypeEnum[] VALUES = {UNDEFINED, MARKET, LIMIT, STOP, STOP_LIMIT, TRAIL_STOP, TRAIL_STOP_LIMIT, CANCEL};

    public OrderTypeEnum() {
    }

    private OrderTypeEnum(String name, int code) {
        super(name, code);
    }

    public static OrderTypeEnum[] values() {
        return VALUES.clone();
    }

    @Override
    public OrderTypeEnum ofCode(int c) {
        // Out-of-range codes give null: ofCode(7) returns CANCEL, while ofCode(8) or ofCode(-1)
        // return null, which callers must handle.
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
