/*
 * Closed set of three client platforms, UNDEFINED, ANDROID and IOS, with codes 0, 1 and 2 that
 * match their positions in VALUES.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class PlatformEnum extends BaseEnum<PlatformEnum> {
    public static final PlatformEnum UNDEFINED = new PlatformEnum("UNDEFINED", 0);
    public static final PlatformEnum ANDROID = new PlatformEnum("ANDROID", 1);
    public static final PlatformEnum IOS = new PlatformEnum("IOS", 2);
    private static final PlatformEnum[] VALUES = {UNDEFINED, ANDROID, IOS};

    public PlatformEnum() {
    }

    private PlatformEnum(String name, int code) {
        super(name, code);
    }

    public static PlatformEnum[] values() {
        return VALUES.clone();
    }

    @Override
    public PlatformEnum ofCode(int c) {
        // Looks a code up by index: 2 returns IOS, and any code below 0 or above 2 returns null.
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
