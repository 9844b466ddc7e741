package com.fenvetro.mobile.dxplatform.api.order.history;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class OrderHistoryStatusEnum extends BaseEnum<OrderHistoryStatusEnum> {
    public static final OrderHistoryStatusEnum UNDEFINED = new OrderHistoryStatusEnum("UNDEFINED", 0);
    public static final OrderHistoryStatusEnum ORDER_PLACED = new OrderHistoryStatusEnum("ORDER_PLACED", 1);
    public static final OrderHistoryStatusEnum ORDER_TRIGGERED = new OrderHistoryStatusEnum("ORDER_TRIGGERED", 2);
    public static final OrderHistoryStatusEnum ORDER_WORKING = new OrderHistoryStatusEnum("ORDER_WORKING", 3);
    public static final OrderHistoryStatusEnum ORDER_PENDING = new OrderHistoryStatusEnum("ORDER_PENDING", 4);
    public static final OrderHistoryStatusEnum ORDER_FILLED = new OrderHistoryStatusEnum("ORDER_FILLED", 5);
    public static final OrderHistoryStatusEnum ORDER_CANCELED = new OrderHistoryStatusEnum("ORDER_CANCELED", 6);
    public static final OrderHistoryStatusEnum ORDER_REJECTED = new OrderHistoryStatusEnum("ORDER_REJECTED", 7);
    private static final OrderHistoryStatusEnum[] VALUES = {UNDEFINED, ORDER_PLACED, ORDER_TRIGGERED, ORDER_WORKING, ORDER_PENDING, ORDER_FILLED, ORDER_CANCELED, ORDER_REJECTED};

    public OrderHistoryStatusEnum() {
    }

    private OrderHistoryStatusEnum(String name, int code) {
        super(name, code);
    }

    public static OrderHistoryStatusEnum[] values() {
        return VALUES.clone();
    }

    @Override
    public OrderHistoryStatusEnum ofCode(int c) {
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
