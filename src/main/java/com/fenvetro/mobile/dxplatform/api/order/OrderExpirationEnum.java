/*
 * Lists the ten order expiration kinds, with codes 0 to 9 in the same order as VALUES, so ofCode
 * can index the array directly. getId and getDisplayName expose the inherited getCode() and name()
 * under other names. values() returns a copy, so callers cannot change the shared table.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class OrderExpirationEnum extends BaseEnum<OrderExpirationEnum> {
    public static final OrderExpirationEnum UNDEFINED = new OrderExpirationEnum("UNDEFINED", 0);
    public static final OrderExpirationEnum DAY = new OrderExpirationEnum("DAY", 1);
    public static final OrderExpirationEnum GTC = new OrderExpirationEnum("GTC", 2);
    public static final OrderExpirationEnum GTD = new OrderExpirationEnum("GTD", 3);
    public static final OrderExpirationEnum IOC = new OrderExpirationEnum("IOC", 4);
    public static final OrderExpirationEnum FOK = new OrderExpirationEnum("FOK", 5);
    public static final OrderExpirationEnum FAK = new OrderExpirationEnum("FAK", 6);
    public static final OrderExpirationEnum SESSION = new OrderExpirationEnum("SESSION", 7);
    public static final OrderExpirationEnum CONDITIONAL = new OrderExpirationEnum("CONDITIONAL", 8);
    public static final OrderExpirationEnum KEEP_REMAINDER = new OrderExpirationEnum("KEEP_REMAINDER", 9);
    /**
     * The order here must match the codes passed to the constructors above, because ofCode uses
     * the code as an index into this array.
     */
    private static final OrderExpirationEnum[] VALUES = {UNDEFINED, DAY, GTC, GTD, IOC, FOK, FAK, SESSION, CONDITIONAL, KEEP_REMAINDER};

    public OrderExpirationEnum() {
    }

    private OrderExpirationEnum(String name, int code) {
        super(name, code);
    }

    public static OrderExpirationEnum[] values() {
        return VALUES.clone();
    }

    public int getId() {
        return getCode();
    }

    public String getDisplayName() {
        return name();
    }

    @Override
    public OrderExpirationEnum ofCode(int c) {
        // Codes 0 to 9 map to a constant; for example, 3 gives GTD and 9 gives KEEP_REMAINDER,
        // while 10 or any negative code gives null.
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
