package com.fenvetro.mobile.dxplatform.api.user;

import app.core.FeedType;

// Feed or action type of the pipestone protocol; fields as the client reads and writes them.
public final class DeleteUserActionProvider extends FeedType {
    public static final DeleteUserActionProvider INSTANCE = new DeleteUserActionProvider();

    private DeleteUserActionProvider() {
        super("DeleteUserActionProvider");
    }
}
