/*
 * Lists the three order sides, UNDEFINED, BUY and SELL, with codes 0 to 2 equal to their positions
 * in VALUES. ofCode indexes the array and returns null outside that range, so ofCode(3) is null,
 * and values() hands out a copy.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class OrderOperationEnum extends BaseEnum<OrderOperationEnum> {
    public static final OrderOperationEnum UNDEFINED = new OrderOperationEnum("UNDEFINED", 0);
    public static final OrderOperationEnum BUY = new OrderOperationEnum("BUY", 1);
    public static final OrderOperationEnum SELL = new OrderOperationEnum("SELL", 2);
    private static final OrderOperationEnum[] VALUES = {UNDEFINED, BUY, SELL};

    public OrderOperationEnum() {
    }

    private OrderOperationEnum(String name, int code) {
        super(name, code);
    }

    public static OrderOperationEnum[] values() {
        return VALUES.clone();
    }

    @Override
    public OrderOperationEnum ofCode(int c) {
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
