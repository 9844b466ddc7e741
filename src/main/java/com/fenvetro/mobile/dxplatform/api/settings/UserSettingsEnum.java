/*
 * Fixed set of two setting kinds, each tied to an integer code that is also its index in VALUES.
 * ofCode(1) gives PUSH_NOTIFICATION, and any code outside 0..1 gives null.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class UserSettingsEnum extends BaseEnum<UserSettingsEnum> {
    public static final UserSettingsEnum UNDEFINED = new UserSettingsEnum("UNDEFINED", 0);
    public static final UserSettingsEnum PUSH_NOTIFICATION = new UserSettingsEnum("PUSH_NOTIFICATION", 1);
    /**
     * The order must match the codes, since ofCode indexes this array by code.
     */
    private static final UserSettingsEnum[] VALUES = {UNDEFINED, PUSH_NOTIFICATION};

    public UserSettingsEnum() {
    }

    private UserSettingsEnum(String name, int code) {
        super(name, code);
    }

    public static UserSettingsEnum[] values() {
        // A clone is handed out so callers cannot reorder or replace the shared table that ofCode
        // reads.
        return VALUES.clone();
    }

    @Override
    public UserSettingsEnum ofCode(int c) {
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
