package app.core;

import android.view.View;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/**
 * Hilt's view-with-fragment component builder, as AppComponent.ViewWithFragmentBuilder implements it.
 */
public interface zb4 extends ViewWithFragmentComponentBuilder {
    zb4 a(View view);

    @Override
    AppViewWithFragmentComponent build();

    @Override
    default ViewWithFragmentComponentBuilder view(View view) {
        return a(view);
    }
}
