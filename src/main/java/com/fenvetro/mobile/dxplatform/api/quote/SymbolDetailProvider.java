package com.fenvetro.mobile.dxplatform.api.quote;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class SymbolDetailProvider extends FeedType {
    public static final SymbolDetailProvider INSTANCE = new SymbolDetailProvider();

    private SymbolDetailProvider() {
        super("SymbolDetailProvider");
    }
}
