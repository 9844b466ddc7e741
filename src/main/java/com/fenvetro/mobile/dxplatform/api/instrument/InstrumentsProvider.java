package com.fenvetro.mobile.dxplatform.api.instrument;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class InstrumentsProvider extends FeedType {
    public static final InstrumentsProvider INSTANCE = new InstrumentsProvider();

    private InstrumentsProvider() {
        super("InstrumentsProvider");
    }
}
