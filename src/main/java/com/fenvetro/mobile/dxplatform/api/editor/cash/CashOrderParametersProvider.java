package com.fenvetro.mobile.dxplatform.api.editor.cash;

import app.core.FeedType;

// Feed or action type of the pipestone protocol: the currencies a cash order on a symbol exchanges.
public final class CashOrderParametersProvider extends FeedType {
    public static final CashOrderParametersProvider INSTANCE = new CashOrderParametersProvider();

    private CashOrderParametersProvider() {
        super("CashOrderParametersProvider");
    }
}
