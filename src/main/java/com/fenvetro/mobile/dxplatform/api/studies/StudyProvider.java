package com.fenvetro.mobile.dxplatform.api.studies;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class StudyProvider extends FeedType {
    public static final StudyProvider INSTANCE = new StudyProvider();
    public static final StudyProvider a = INSTANCE;

    private StudyProvider() {
        super("StudyProvider");
    }
}
