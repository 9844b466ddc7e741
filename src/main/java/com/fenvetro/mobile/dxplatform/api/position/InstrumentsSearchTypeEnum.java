/*
 * Defines the two search scopes ALL and WATCHLIST as BaseEnum constants whose numeric codes, 0 and
 * 1, double as their indexes in VALUES.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class InstrumentsSearchTypeEnum extends BaseEnum<InstrumentsSearchTypeEnum> {
    public static final InstrumentsSearchTypeEnum ALL = new InstrumentsSearchTypeEnum("ALL", 0);
    public static final InstrumentsSearchTypeEnum WATCHLIST = new InstrumentsSearchTypeEnum("WATCHLIST", 1);
    private static final InstrumentsSearchTypeEnum[] VALUES = {ALL, WATCHLIST};

    public InstrumentsSearchTypeEnum() {
    }

    private InstrumentsSearchTypeEnum(String name, int code) {
        super(name, code);
    }

    /**
     * Hands out a copy so callers cannot reorder or replace entries in the shared VALUES array.
     */
    public static InstrumentsSearchTypeEnum[] values() {
        return VALUES.clone();
    }

    /**
     * Looks a code up by index: ofCode(1) gives WATCHLIST, while 2 or -1 fall outside the array
     * and give null.
     */
    @Override
    public InstrumentsSearchTypeEnum ofCode(int c) {
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
