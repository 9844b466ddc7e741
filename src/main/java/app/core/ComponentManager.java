/*
 * Extends Hilt's fragment component manager so callers can get the fragment's generated component
 * and build Hilt context wrappers under their own method names.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** Hilt's fragment component manager, with the context wrappers under the names its callers use. */
public class ComponentManager extends FragmentComponentManager {
    public ComponentManager(Fragment fragment) {
        super(fragment);
    }

    public Object getGeneratedComponent() {
        return generatedComponent();
    }

    public static ContextWrapper createContext(Context context, Fragment fragment) {
        return createContextWrapper(context, fragment);
    }

    /**
     * This method and wrapInflaterContext make the same call: passing a LayoutInflater picks
     * Hilt's inflater overload of createContextWrapper, not the Context overload.
     */
    public static ContextWrapper createInflaterContext(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }

    public static ContextWrapper wrapInflaterContext(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }
}
