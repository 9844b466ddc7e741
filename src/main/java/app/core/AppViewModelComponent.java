package app.core;

import java.util.Map;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * View model component: a() maps each view model's class name to its provider.
 */
public abstract class AppViewModelComponent
        implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public abstract Map a();

    @Override
    public Map getHiltViewModelMap() {
        return a();
    }
}
