package com.fenvetro.mobile.dxplatform.api.settings;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class UpdateUserSettingsActionProvider extends FeedType {
    public static final UpdateUserSettingsActionProvider INSTANCE = new UpdateUserSettingsActionProvider();

    private UpdateUserSettingsActionProvider() {
        super("UpdateUserSettingsActionProvider");
    }
}
