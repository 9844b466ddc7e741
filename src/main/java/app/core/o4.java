package app.core;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Hilt's activity component builder, as AppComponent.ActivityBuilder implements it.
 */
public interface o4 extends ActivityComponentBuilder {
    o4 a(Activity activity);

    @Override
    AppActivityComponent build();

    @Override
    default ActivityComponentBuilder activity(Activity activity) {
        return a(activity);
    }
}
