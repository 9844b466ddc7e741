/*
 * Adds component-based field injection to a BottomSheetDialogFragment. On attach it wraps the host
 * context through ComponentManager, then injects once through the generated component. getContext
 * and the layout inflater hand out that wrapped context. The component manager is created lazily
 * and can be reached from several threads. inject assumes the concrete class is
 * OrderCancelConfirmationDialog.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class InjectableBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentOwner {

    public ContextWrapper componentContext;
    public boolean contextFixDisabled;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attachment the host context is null, so null is returned unless the context fix
        // is disabled; in that case the wrapper is built anyway.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // app.core.GeneratedComponentOwner
    public final Object getGeneratedComponent() {
        return getComponentManager().getGeneratedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(ComponentManager.createInflaterContext(layoutInflaterOnGetLayoutInflater, this));
    }

    public final ComponentManager getComponentManager() {
        // Double-checked locking: componentManager is volatile, so the unlocked read sees a fully
        // built manager. The lock makes createComponentManager run at most once.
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

    public final void ensureContext() {
        // The wrapper is built on the first attach and kept afterwards, so it stays tied to the
        // first host context.
        if (this.componentContext == null) {
            this.componentContext = ComponentManager.createContext(super.getContext(), this);
            this.contextFixDisabled = ContextFixes.isContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // Both onAttach overloads call inject, and androidx's onAttach(Context) also calls
        // onAttach(Activity) when the host has an activity. This guard keeps injection to a single
        // run.
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        ((OrderCancelComponent) getGeneratedComponent()).injectOrderCancelConfirmationDialog((OrderCancelConfirmationDialog) Casts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A second attach with an existing wrapper must come from the same activity; otherwise
        // checkState fails instead of reusing a wrapper bound to the old activity.
        StateChecks.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
