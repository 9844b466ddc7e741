/*
 * Base fragment that builds its dependency component lazily, gives itself a wrapped context and
 * injects the search screen when attached. Both onAttach overloads run initBaseContext and then
 * inject. getContext, the layout inflater and generatedComponent all share the same wrapper and
 * component manager. The view model factory goes through ViewModelFactories, with the default
 * factory as fallback.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchFragment;

public abstract class ComponentFragment extends Fragment implements GeneratedComponentOwner {
    public ContextWrapper baseContext;
    public boolean hasBaseContext;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public Context getContext() {
        // Returns null only while there is no host context and no wrapper flag has been recorded;
        // otherwise the wrapper is created on demand and returned instead of the raw context.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        initBaseContext();
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initBaseContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapped context makes views inflated by this fragment see
        // that wrapper.
        return localInflater.cloneInContext(ComponentManager.wrapInflaterContext(localInflater, this));
    }

    public final ComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside it stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    public final void initBaseContext() {
        if (this.baseContext == null) {
            this.baseContext = ComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = ContextFlags.isSet(super.getContext());
        }
    }

    public void inject() {
        // The injected flag makes a repeated attach skip injection.
        if (!this.injected) {
            this.injected = true;
            ((SearchFragmentInjector) generatedComponent()).injectSearchFragment((SearchFragment) ConfirmationHelper.cast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // This check runs before initBaseContext because an existing wrapper means an earlier
        // attach; that wrapper must resolve to this same activity, or the state check fails.
        StateChecks.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initBaseContext();
        inject();
    }
}
