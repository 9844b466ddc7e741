/*
 * Margin call subtypes with codes 0 to 5; ofCode turns a code into its constant by indexing
 * VALUES, and values() hands out a copy of that table.
 */
package com.fenvetro.mobile.dxplatform.api.events.margincall;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class MarginCallEventTypeEnum extends BaseEnum<MarginCallEventTypeEnum> {
    public static final MarginCallEventTypeEnum UNDEFINED = new MarginCallEventTypeEnum("UNDEFINED", 0);
    public static final MarginCallEventTypeEnum MARGIN_CALL = new MarginCallEventTypeEnum("MARGIN_CALL", 1);
    public static final MarginCallEventTypeEnum RISK_LEVEL_1 = new MarginCallEventTypeEnum("RISK_LEVEL_1", 2);
    public static final MarginCallEventTypeEnum RISK_LEVEL_2 = new MarginCallEventTypeEnum("RISK_LEVEL_2", 3);
    public static final MarginCallEventTypeEnum LIQUIDATION_IN_PROGRESS = new MarginCallEventTypeEnum("LIQUIDATION_IN_PROGRESS", 4);
    public static final MarginCallEventTypeEnum LIQUIDATION_COMPLETE = new MarginCallEventTypeEnum("LIQUIDATION_COMPLETE", 5);
    /**
     * Each index must equal the constant's code; e.g. RISK_LEVEL_2 has code 3 and sits at index 3.
     */
    private static final MarginCallEventTypeEnum[] VALUES = {UNDEFINED, MARGIN_CALL, RISK_LEVEL_1, RISK_LEVEL_2, LIQUIDATION_IN_PROGRESS, LIQUIDATION_COMPLETE};

    public MarginCallEventTypeEnum() {
    }

    private MarginCallEventTypeEnum(String name, int code) {
        super(name, code);
    }

    public static MarginCallEventTypeEnum[] values() {
        return VALUES.clone();
    }

    @Override
    public MarginCallEventTypeEnum ofCode(int c) {
        // Out-of-range codes return null; e.g. ofCode(6) gives null and ofCode(5) gives
        // LIQUIDATION_COMPLETE.
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
