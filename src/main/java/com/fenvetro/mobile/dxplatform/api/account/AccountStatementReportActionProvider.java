package com.fenvetro.mobile.dxplatform.api.account;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class AccountStatementReportActionProvider extends FeedType {
    public static final AccountStatementReportActionProvider INSTANCE = new AccountStatementReportActionProvider();

    private AccountStatementReportActionProvider() {
        super("AccountStatementReportActionProvider");
    }
}
