/*
 * Stake types as shared constants whose codes equal their index in VALUES, so ofCode maps a code
 * back to the same instance.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class StakeTypeEnum extends BaseEnum<StakeTypeEnum> {
    public static final StakeTypeEnum UNDEFINED = new StakeTypeEnum("UNDEFINED", 0);
    public static final StakeTypeEnum DEFAULT = new StakeTypeEnum("DEFAULT", 1);
    public static final StakeTypeEnum SPREAD_BET = new StakeTypeEnum("SPREAD_BET", 2);
    private static final StakeTypeEnum[] VALUES = {UNDEFINED, DEFAULT, SPREAD_BET};

    public StakeTypeEnum() {
    }

    private StakeTypeEnum(String name, int code) {
        super(name, code);
    }

    public static StakeTypeEnum[] values() {
        // Returns a copy, so callers that change the array cannot disturb the table that ofCode
        // reads.
        return VALUES.clone();
    }

    @Override
    public StakeTypeEnum ofCode(int c) {
        // Any code outside 0..2 yields null.
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
