/*
 * Two stop-type constants, DEFAULT with code 0 and TRAILING with code 1, looked up from a code by
 * indexing VALUES.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class StopTypeEnum extends BaseEnum<StopTypeEnum> {
    public static final StopTypeEnum DEFAULT = new StopTypeEnum("DEFAULT", 0);
    public static final StopTypeEnum TRAILING = new StopTypeEnum("TRAILING", 1);
    private static final StopTypeEnum[] VALUES = {DEFAULT, TRAILING};

    public StopTypeEnum() {
    }

    private StopTypeEnum(String name, int code) {
        super(name, code);
    }

    public static StopTypeEnum[] values() {
        return VALUES.clone();
    }

    @Override
    public StopTypeEnum ofCode(int c) {
        // ofCode(1) gives TRAILING, and any code outside 0 to 1, such as 2, gives null.
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
