/*
 * Lists the eleven order statuses, with codes 0 to 10 equal to their positions in VALUES, which
 * lets ofCode index the array directly. values() hands out a copy, so the shared table keeps its
 * order.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class OrderStatusEnum extends BaseEnum<OrderStatusEnum> {
    public static final OrderStatusEnum UNDEFINED = new OrderStatusEnum("UNDEFINED", 0);
    public static final OrderStatusEnum SENDING = new OrderStatusEnum("SENDING", 1);
    public static final OrderStatusEnum PENDING = new OrderStatusEnum("PENDING", 2);
    public static final OrderStatusEnum WORKING = new OrderStatusEnum("WORKING", 3);
    public static final OrderStatusEnum CANCELING = new OrderStatusEnum("CANCELING", 4);
    public static final OrderStatusEnum CANCELED = new OrderStatusEnum("CANCELED", 5);
    public static final OrderStatusEnum FILLED = new OrderStatusEnum("FILLED", 6);
    public static final OrderStatusEnum REJECTED = new OrderStatusEnum("REJECTED", 7);
    public static final OrderStatusEnum EXPIRED = new OrderStatusEnum("EXPIRED", 8);
    public static final OrderStatusEnum ACCEPTED = new OrderStatusEnum("ACCEPTED", 9);
    public static final OrderStatusEnum EXECUTING = new OrderStatusEnum("EXECUTING", 10);
    /**
     * Adding a status means giving it the next code and appending it here at that same position;
     * otherwise ofCode would return the wrong constant.
     */
    private static final OrderStatusEnum[] VALUES = {UNDEFINED, SENDING, PENDING, WORKING, CANCELING, CANCELED, FILLED, REJECTED, EXPIRED, ACCEPTED, EXECUTING};

    public OrderStatusEnum() {
    }

    private OrderStatusEnum(String name, int code) {
        super(name, code);
    }

    public static OrderStatusEnum[] values() {
        return VALUES.clone();
    }

    @Override
    public OrderStatusEnum ofCode(int c) {
        // For example, ofCode(6) gives FILLED and ofCode(10) gives EXECUTING, while 11 or any
        // negative code gives null.
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
