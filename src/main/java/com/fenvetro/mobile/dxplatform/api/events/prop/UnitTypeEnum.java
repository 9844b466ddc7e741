/*
 * Unit kinds with codes 0 to 2; ofCode indexes VALUES by code.
 */
package com.fenvetro.mobile.dxplatform.api.events.prop;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class UnitTypeEnum extends BaseEnum<UnitTypeEnum> {
    public static final UnitTypeEnum UNDEFINED = new UnitTypeEnum("UNDEFINED", 0);
    public static final UnitTypeEnum ABSOLUTE = new UnitTypeEnum("ABSOLUTE", 1);
    public static final UnitTypeEnum PERCENT = new UnitTypeEnum("PERCENT", 2);
    /**
     * Each index must equal the code; PERCENT has code 2 at index 2.
     */
    private static final UnitTypeEnum[] VALUES = {UNDEFINED, ABSOLUTE, PERCENT};

    public UnitTypeEnum() {
    }

    private UnitTypeEnum(String name, int code) {
        super(name, code);
    }

    public static UnitTypeEnum[] values() {
        return VALUES.clone();
    }

    @Override
    public UnitTypeEnum ofCode(int c) {
        // ofCode(2) gives PERCENT; ofCode(3) or a negative code gives null.
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
