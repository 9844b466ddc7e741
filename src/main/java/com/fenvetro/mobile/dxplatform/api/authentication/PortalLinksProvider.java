package com.fenvetro.mobile.dxplatform.api.authentication;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class PortalLinksProvider extends FeedType {
    public static final PortalLinksProvider INSTANCE = new PortalLinksProvider();

    private PortalLinksProvider() {
        super("PortalLinksProvider");
    }
}
