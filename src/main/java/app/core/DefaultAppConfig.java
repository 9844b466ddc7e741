/*
 * Holds the context, the two Timestamped keys and the name given to the constructor, and each
 * getter returns its value unchanged; the fields are final, so a config never changes after it is
 * built.
 */
package app.core;

import android.content.Context;

/**
 * The AppConfig that AppConfig.create makes: it holds what it was given.
 */
public final class DefaultAppConfig extends AppConfig {
    private final Context appContext;
    private final Timestamped primaryKey;
    private final Timestamped secondaryKey;
    private final String name;

    /**
     * No argument is checked here, so a null passed in comes back as null from its getter.
     */
    public DefaultAppConfig(Context appContext, Timestamped primaryKey, Timestamped secondaryKey, String name) {
        this.appContext = appContext;
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
        this.name = name;
    }

    @Override
    public Context getAppContext() {
        return appContext;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Timestamped getPrimaryKey() {
        return primaryKey;
    }

    @Override
    public Timestamped getSecondaryKey() {
        return secondaryKey;
    }
}
