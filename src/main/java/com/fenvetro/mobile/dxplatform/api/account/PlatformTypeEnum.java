/*
 * Platform types as shared constants whose codes equal their index in VALUES, so ofCode turns a
 * code back into the same instance.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class PlatformTypeEnum extends BaseEnum<PlatformTypeEnum> {
    public static final PlatformTypeEnum UNDEFINED = new PlatformTypeEnum("UNDEFINED", 0);
    public static final PlatformTypeEnum DEMO = new PlatformTypeEnum("DEMO", 1);
    public static final PlatformTypeEnum LIVE = new PlatformTypeEnum("LIVE", 2);
    /**
     * An alias, not a fourth constant: REAL == LIVE, and it has code 2.
     */
    public static final PlatformTypeEnum REAL = LIVE;
    private static final PlatformTypeEnum[] VALUES = {UNDEFINED, DEMO, LIVE};

    public PlatformTypeEnum() {
    }

    private PlatformTypeEnum(String name, int code) {
        super(name, code);
    }

    public static PlatformTypeEnum[] values() {
        return VALUES.clone();
    }

    @Override
    public PlatformTypeEnum ofCode(int c) {
        // Codes outside 0..2 give null, e.g. 3 or -1.
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
