package com.fenvetro.mobile.dxplatform.api.menu;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class ThemeEnum extends BaseEnum<ThemeEnum> {
    public static final ThemeEnum LIGHT = new ThemeEnum("LIGHT", 0);
    public static final ThemeEnum DARK = new ThemeEnum("DARK", 1);
    private static final ThemeEnum[] VALUES = {LIGHT, DARK};

    public ThemeEnum() {
    }

    private ThemeEnum(String name, int code) {
        super(name, code);
    }

    public static ThemeEnum[] values() {
        return VALUES.clone();
    }

    @Override
    public ThemeEnum ofCode(int c) {
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
