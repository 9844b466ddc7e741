package app.core;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Hilt's retained activity component builder, as AppComponent.ActivityRetainedBuilder implements it.
 */
public interface v4 extends ActivityRetainedComponentBuilder {
    @Override
    AppActivityRetainedComponent build();
}
