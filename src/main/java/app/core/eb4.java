package app.core;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Hilt's view model component builder, as AppComponent.ViewModelBuilder implements it.
 */
public interface eb4 extends ViewModelComponentBuilder {
    eb4 b(SavedStateHandle handle);

    eb4 a(ViewModelLifecycle lifecycle);

    @Override
    AppViewModelComponent build();

    @Override
    default ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return b(handle);
    }

    @Override
    default ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return a(lifecycle);
    }
}
