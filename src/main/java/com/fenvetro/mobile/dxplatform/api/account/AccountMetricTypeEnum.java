/*
 * Two metric-kind constants whose codes equal their positions in VALUES, letting ofCode map a code
 * straight to its constant.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class AccountMetricTypeEnum extends BaseEnum<AccountMetricTypeEnum> {
    public static final AccountMetricTypeEnum REGULAR = new AccountMetricTypeEnum("REGULAR", 0);
    public static final AccountMetricTypeEnum SPECIAL = new AccountMetricTypeEnum("SPECIAL", 1);
    private static final AccountMetricTypeEnum[] VALUES = {REGULAR, SPECIAL};

    public AccountMetricTypeEnum() {
    }

    private AccountMetricTypeEnum(String name, int code) {
        super(name, code);
    }

    public static AccountMetricTypeEnum[] values() {
        // Returns a copy so VALUES cannot be altered by callers.
        return VALUES.clone();
    }

    @Override
    public AccountMetricTypeEnum ofCode(int c) {
        // Codes outside 0..1 yield null; ofCode(1) is SPECIAL.
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
