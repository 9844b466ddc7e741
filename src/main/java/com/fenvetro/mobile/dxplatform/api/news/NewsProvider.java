package com.fenvetro.mobile.dxplatform.api.news;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class NewsProvider extends FeedType {
    public static final NewsProvider INSTANCE = new NewsProvider();

    private NewsProvider() {
        super("NewsProvider");
    }
}
