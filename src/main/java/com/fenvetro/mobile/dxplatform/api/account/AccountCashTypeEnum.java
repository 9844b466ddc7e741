/*
 * Closed set of cash-type constants, each pairing a name with a code equal to its index in VALUES,
 * so ofCode maps codes back by plain array lookup.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class AccountCashTypeEnum extends BaseEnum<AccountCashTypeEnum> {
    public static final AccountCashTypeEnum UNDEFINED = new AccountCashTypeEnum("UNDEFINED", 0);
    public static final AccountCashTypeEnum CASH = new AccountCashTypeEnum("CASH", 1);
    public static final AccountCashTypeEnum MARGIN = new AccountCashTypeEnum("MARGIN", 2);
    private static final AccountCashTypeEnum[] VALUES = {UNDEFINED, CASH, MARGIN};

    public AccountCashTypeEnum() {
    }

    private AccountCashTypeEnum(String name, int code) {
        super(name, code);
    }

    public static AccountCashTypeEnum[] values() {
        // Returns a copy so callers cannot change VALUES.
        return VALUES.clone();
    }

    @Override
    public AccountCashTypeEnum ofCode(int c) {
        // For example ofCode(2) gives MARGIN, while ofCode(3) or ofCode(-1) gives null.
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
