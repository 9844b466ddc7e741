package com.fenvetro.mobile.dxplatform.api.account;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class AccountChangeActionProvider extends FeedType {
    public static final AccountChangeActionProvider INSTANCE = new AccountChangeActionProvider();

    private AccountChangeActionProvider() {
        super("AccountChangeActionProvider");
    }
}
