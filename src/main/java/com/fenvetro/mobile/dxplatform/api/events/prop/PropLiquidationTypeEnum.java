/*
 * Liquidation kinds with codes 0 to 2, looked up by code through the VALUES table.
 */
package com.fenvetro.mobile.dxplatform.api.events.prop;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class PropLiquidationTypeEnum extends BaseEnum<PropLiquidationTypeEnum> {
    public static final PropLiquidationTypeEnum UNDEFINED = new PropLiquidationTypeEnum("UNDEFINED", 0);
    public static final PropLiquidationTypeEnum TARGET = new PropLiquidationTypeEnum("TARGET", 1);
    public static final PropLiquidationTypeEnum DRAWDOWN = new PropLiquidationTypeEnum("DRAWDOWN", 2);
    /**
     * Each index must equal the code; e.g. DRAWDOWN has code 2 and sits at index 2.
     */
    private static final PropLiquidationTypeEnum[] VALUES = {UNDEFINED, TARGET, DRAWDOWN};

    public PropLiquidationTypeEnum() {
    }

    private PropLiquidationTypeEnum(String name, int code) {
        super(name, code);
    }

    public static PropLiquidationTypeEnum[] values() {
        return VALUES.clone();
    }

    @Override
    public PropLiquidationTypeEnum ofCode(int c) {
        // Out-of-range codes return null; e.g. ofCode(3) gives null and ofCode(1) gives TARGET.
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
