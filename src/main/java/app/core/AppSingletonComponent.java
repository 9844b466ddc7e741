/*
 * Abstract application-level component that extends AppComponent. It exposes singleton bindings as
 * plain accessors for code outside injection; AuroraFragmentFactory, for example, fetches the
 * current user and API factory through EntryPointAccessors. It also answers three Hilt entry
 * points by forwarding to abstract accessors: the activity-retained component builder, the service
 * component builder and the fragment context-fix flag set. Every value therefore comes from the
 * implementing subclass.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor;
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo;
import com.fenvetro.aurora.wl.App;

import java.util.Set;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import javax.inject.Provider;

/**
 * The application component's entry points; AppComponent.ApplicationComponentImpl implements them.
 */
public abstract class AppSingletonComponent extends AppComponent implements SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        ClientComponent {
    public abstract CurrentAccountInteractor currentAccountInteractor();

    public abstract ApiFactory api();

    public abstract ApiTransport apiTransport();

    public abstract CurrentUserInteractor currentUserInteractor();

    public abstract Settings connectedListener();

    public abstract ServiceComponentBuilder e();

    /**
     * Member injection of the Application object. App's injected fields are unset until this runs.
     */
    public abstract void injectApp(App app);

    public abstract UserApi settingsService();

    public abstract Notifier notifier();

    public abstract OrdersRepo ordersRepo();

    /**
     * This Provider is raw, so callers must cast what get() returns.
     */
    public abstract Provider accountsRepoProvider();

    public abstract PreferencesStorage preferencesStorage();

    public abstract Set l();

    /**
     * Both currentUser() and currentUserInteractor() return CurrentUserInteractor.
     * AuroraFragmentFactory uses currentUser().
     */
    public abstract CurrentUserInteractor currentUser();

    public abstract AuthStateAware logoutListener();

    public abstract ActivityRetainedComponentBuilder o();

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return o();
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return e();
    }

    /**
     * The raw Set from the abstract accessor is returned as Set<Boolean> without a check, so every
     * element the subclass puts in it must be a Boolean.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return l();
    }
}
