/*
 * Declares the activity-level Hilt component. Each Hilt entry-point getter only forwards to one of
 * the abstract one-letter methods. A concrete subclass therefore supplies those methods plus
 * injectRootActivity, and Hilt reaches them only through the getters below.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.root.RootActivity;

import java.util.Set;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity component: injects RootActivity and builds the view model, view and fragment components.
 */
public abstract class AppActivityComponent implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint {
    public abstract DefaultViewModelFactories.InternalFactoryFactory a();

    public abstract Set b();

    /**
     * The only injection method declared on this component.
     */
    public abstract void injectRootActivity(RootActivity activity);

    public abstract ViewComponentBuilder d();

    public abstract ViewModelComponentBuilder e();

    public abstract FragmentComponentBuilder f();

    /**
     * Every override below just forwards; which letter backs which getter is fixed here, and the
     * implementing subclass must match it.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return a();
    }

    /**
     * The raw Set from b() is returned as Set<String> without a check, so its elements must be
     * strings.
     */
    @Override
    public Set<String> getViewModelKeys() {
        return b();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return e();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return f();
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        return d();
    }
}
