package com.fenvetro.mobile.dxplatform.api.menu;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class MenuProvider extends FeedType {
    public static final MenuProvider INSTANCE = new MenuProvider();

    private MenuProvider() {
        super("MenuProvider");
    }
}
