package com.fenvetro.mobile.dxplatform.api.account;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class AccountProvider extends FeedType {
    public static final AccountProvider INSTANCE = new AccountProvider();

    private AccountProvider() {
        super("AccountProvider");
    }
}
