/*
 * Closed set of event kinds, each a constant with a name and an integer code; ofCode maps a wire
 * code back to its constant by using the code as an index into VALUES.
 */
package com.fenvetro.mobile.dxplatform.api.events;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class EventTypeEnum extends BaseEnum<EventTypeEnum> {
    public static final EventTypeEnum UNDEFINED = new EventTypeEnum("UNDEFINED", 0);
    public static final EventTypeEnum ORDER_FILLED = new EventTypeEnum("ORDER_FILLED", 1);
    public static final EventTypeEnum ORDER_PARTIALLY_FILLED = new EventTypeEnum("ORDER_PARTIALLY_FILLED", 2);
    public static final EventTypeEnum ORDER_REJECTED = new EventTypeEnum("ORDER_REJECTED", 3);
    public static final EventTypeEnum MARGIN_CALL = new EventTypeEnum("MARGIN_CALL", 4);
    public static final EventTypeEnum ALERT = new EventTypeEnum("ALERT", 5);
    public static final EventTypeEnum PROP_LIQUIDATION = new EventTypeEnum("PROP_LIQUIDATION", 6);
    /**
     * Array positions must equal the codes given to the constants, since ofCode indexes by code;
     * e.g. ALERT has code 5 and sits at index 5.
     */
    private static final EventTypeEnum[] VALUES = {UNDEFINED, ORDER_FILLED, ORDER_PARTIALLY_FILLED, ORDER_REJECTED, MARGIN_CALL, ALERT, PROP_LIQUIDATION};

    public EventTypeEnum() {
    }

    private EventTypeEnum(String name, int code) {
        super(name, code);
    }

    public static EventTypeEnum[] values() {
        // A copy is returned, so callers cannot reorder or overwrite VALUES.
        return VALUES.clone();
    }

    @Override
    public EventTypeEnum ofCode(int c) {
        // Codes outside 0 to 6 give null rather than an exception; e.g. ofCode(7) and ofCode(-1)
        // return null, while ofCode(4) returns MARGIN_CALL.
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
