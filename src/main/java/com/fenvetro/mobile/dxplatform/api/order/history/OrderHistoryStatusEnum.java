/*
 * Lists the statuses an order-history record can carry, each a constant with a name and a code
 * from 0 to 35, and maps codes back to constants. By name prefix the codes fall into three runs: 1
 * to 12 start with ORDER_, 13 to 26 with TAKE_PROFIT_ or STOP_LOSS_, and 27 to 35 with POSITION_.
 * ofCode depends on VALUES holding every constant at the index equal to its code.
 */
package com.fenvetro.mobile.dxplatform.api.order.history;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class OrderHistoryStatusEnum extends BaseEnum<OrderHistoryStatusEnum> {
    /**
     * UNDEFINED takes code 0, so it is the status OrderHistoryTO gets by default through
     * values()[0].
     */
    public static final OrderHistoryStatusEnum UNDEFINED = new OrderHistoryStatusEnum("UNDEFINED", 0);
    public static final OrderHistoryStatusEnum ORDER_PLACED = new OrderHistoryStatusEnum("ORDER_PLACED", 1);
    public static final OrderHistoryStatusEnum ORDER_TRIGGERED = new OrderHistoryStatusEnum("ORDER_TRIGGERED", 2);
    public static final OrderHistoryStatusEnum ORDER_WORKING = new OrderHistoryStatusEnum("ORDER_WORKING", 3);
    /**
     * Pending statuses are not contiguous either: they sit at codes 4, 23, 24 and 30.
     */
    public static final OrderHistoryStatusEnum ORDER_PENDING = new OrderHistoryStatusEnum("ORDER_PENDING", 4);
    public static final OrderHistoryStatusEnum ORDER_FILLED = new OrderHistoryStatusEnum("ORDER_FILLED", 5);
    public static final OrderHistoryStatusEnum ORDER_CANCELED = new OrderHistoryStatusEnum("ORDER_CANCELED", 6);
    /**
     * Rejection statuses are spread across the table at codes 7, 9, 11, 18, 20, 25, 26 and 31, so
     * no single code range picks them all out and a check has to compare against each constant.
     */
    public static final OrderHistoryStatusEnum ORDER_REJECTED = new OrderHistoryStatusEnum("ORDER_REJECTED", 7);
    public static final OrderHistoryStatusEnum ORDER_MODIFIED = new OrderHistoryStatusEnum("ORDER_MODIFIED", 8);
    public static final OrderHistoryStatusEnum ORDER_MODIFICATION_REJECTED = new OrderHistoryStatusEnum("ORDER_MODIFICATION_REJECTED", 9);
    public static final OrderHistoryStatusEnum ORDER_EXPIRED = new OrderHistoryStatusEnum("ORDER_EXPIRED", 10);
    public static final OrderHistoryStatusEnum ORDER_CANCELLATION_REJECTED = new OrderHistoryStatusEnum("ORDER_CANCELLATION_REJECTED", 11);
    public static final OrderHistoryStatusEnum ORDER_PARTIALLY_FILLED = new OrderHistoryStatusEnum("ORDER_PARTIALLY_FILLED", 12);
    public static final OrderHistoryStatusEnum TAKE_PROFIT_MODIFIED = new OrderHistoryStatusEnum("TAKE_PROFIT_MODIFIED", 13);
    public static final OrderHistoryStatusEnum STOP_LOSS_MODIFIED = new OrderHistoryStatusEnum("STOP_LOSS_MODIFIED", 14);
    public static final OrderHistoryStatusEnum TAKE_PROFIT_ATTACHED = new OrderHistoryStatusEnum("TAKE_PROFIT_ATTACHED", 15);
    public static final OrderHistoryStatusEnum STOP_LOSS_ATTACHED = new OrderHistoryStatusEnum("STOP_LOSS_ATTACHED", 16);
    public static final OrderHistoryStatusEnum STOP_LOSS_REMOVED = new OrderHistoryStatusEnum("STOP_LOSS_REMOVED", 17);
    public static final OrderHistoryStatusEnum STOP_LOSS_REMOVAL_REJECTED = new OrderHistoryStatusEnum("STOP_LOSS_REMOVAL_REJECTED", 18);
    public static final OrderHistoryStatusEnum TAKE_PROFIT_REMOVED = new OrderHistoryStatusEnum("TAKE_PROFIT_REMOVED", 19);
    public static final OrderHistoryStatusEnum TAKE_PROFIT_REMOVAL_REJECTED = new OrderHistoryStatusEnum("TAKE_PROFIT_REMOVAL_REJECTED", 20);
    public static final OrderHistoryStatusEnum TAKE_PROFIT_TRIGGERED = new OrderHistoryStatusEnum("TAKE_PROFIT_TRIGGERED", 21);
    public static final OrderHistoryStatusEnum STOP_LOSS_TRIGGERED = new OrderHistoryStatusEnum("STOP_LOSS_TRIGGERED", 22);
    public static final OrderHistoryStatusEnum STOP_LOSS_PENDING = new OrderHistoryStatusEnum("STOP_LOSS_PENDING", 23);
    public static final OrderHistoryStatusEnum TAKE_PROFIT_PENDING = new OrderHistoryStatusEnum("TAKE_PROFIT_PENDING", 24);
    public static final OrderHistoryStatusEnum STOP_LOSS_REJECTED = new OrderHistoryStatusEnum("STOP_LOSS_REJECTED", 25);
    public static final OrderHistoryStatusEnum TAKE_PROFIT_REJECTED = new OrderHistoryStatusEnum("TAKE_PROFIT_REJECTED", 26);
    /**
     * The position run begins here at 27. POSITION_CLOSED at 29 is distinct from the partial and
     * close-by variants at 28, 34 and 35, so a test for a closed position must name each code it
     * means.
     */
    public static final OrderHistoryStatusEnum POSITION_OPENED = new OrderHistoryStatusEnum("POSITION_OPENED", 27);
    public static final OrderHistoryStatusEnum POSITION_PARTIALLY_CLOSED = new OrderHistoryStatusEnum("POSITION_PARTIALLY_CLOSED", 28);
    public static final OrderHistoryStatusEnum POSITION_CLOSED = new OrderHistoryStatusEnum("POSITION_CLOSED", 29);
    public static final OrderHistoryStatusEnum POSITION_CLOSING_PENDING = new OrderHistoryStatusEnum("POSITION_CLOSING_PENDING", 30);
    public static final OrderHistoryStatusEnum POSITION_CLOSING_REJECTED = new OrderHistoryStatusEnum("POSITION_CLOSING_REJECTED", 31);
    public static final OrderHistoryStatusEnum POSITION_CLOSED_BY_TAKE_PROFIT = new OrderHistoryStatusEnum("POSITION_CLOSED_BY_TAKE_PROFIT", 32);
    public static final OrderHistoryStatusEnum POSITION_CLOSED_BY_STOP_LOSS = new OrderHistoryStatusEnum("POSITION_CLOSED_BY_STOP_LOSS", 33);
    public static final OrderHistoryStatusEnum POSITION_CLOSED_VIA_CLOSE_BY = new OrderHistoryStatusEnum("POSITION_CLOSED_VIA_CLOSE_BY", 34);
    public static final OrderHistoryStatusEnum POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY = new OrderHistoryStatusEnum("POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY", 35);
    /**
     * The order here must follow the codes exactly. A new constant needs the next code, 36, and
     * must be appended at the end; otherwise ofCode would return a neighbouring constant for some
     * codes.
     */
    private static final OrderHistoryStatusEnum[] VALUES = {UNDEFINED, ORDER_PLACED, ORDER_TRIGGERED, ORDER_WORKING, ORDER_PENDING, ORDER_FILLED, ORDER_CANCELED, ORDER_REJECTED, ORDER_MODIFIED, ORDER_MODIFICATION_REJECTED, ORDER_EXPIRED, ORDER_CANCELLATION_REJECTED, ORDER_PARTIALLY_FILLED, TAKE_PROFIT_MODIFIED, STOP_LOSS_MODIFIED, TAKE_PROFIT_ATTACHED, STOP_LOSS_ATTACHED, STOP_LOSS_REMOVED, STOP_LOSS_REMOVAL_REJECTED, TAKE_PROFIT_REMOVED, TAKE_PROFIT_REMOVAL_REJECTED, TAKE_PROFIT_TRIGGERED, STOP_LOSS_TRIGGERED, STOP_LOSS_PENDING, TAKE_PROFIT_PENDING, STOP_LOSS_REJECTED, TAKE_PROFIT_REJECTED, POSITION_OPENED, POSITION_PARTIALLY_CLOSED, POSITION_CLOSED, POSITION_CLOSING_PENDING, POSITION_CLOSING_REJECTED, POSITION_CLOSED_BY_TAKE_PROFIT, POSITION_CLOSED_BY_STOP_LOSS, POSITION_CLOSED_VIA_CLOSE_BY, POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY};

    /**
     * The public no-arg constructor passes no name or code to BaseEnum; every named constant above
     * comes from the private two-argument constructor.
     */
    public OrderHistoryStatusEnum() {
    }

    /**
     * Changing a code here without moving the constant's entry in VALUES makes ofCode return the
     * wrong constant for that code.
     */
    private OrderHistoryStatusEnum(String name, int code) {
        super(name, code);
    }

    /**
     * Each call returns a new copy of the table, so a caller that changes the returned array
     * leaves VALUES and ofCode untouched.
     */
    public static OrderHistoryStatusEnum[] values() {
        return VALUES.clone();
    }

    @Override
    public OrderHistoryStatusEnum ofCode(int c) {
        // With 36 entries the valid range is 0 to 35. For example, ofCode(29) gives
        // POSITION_CLOSED and ofCode(35) gives POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY, while
        // ofCode(36) or any negative code gives null.
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
