package app.core;

import android.view.View;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/**
 * Hilt's view component builder, as AppComponent.ViewBuilder implements it.
 */
public interface la4 extends ViewComponentBuilder {
    la4 a(View view);

    @Override
    AppViewComponent build();

    @Override
    default ViewComponentBuilder view(View view) {
        return a(view);
    }
}
