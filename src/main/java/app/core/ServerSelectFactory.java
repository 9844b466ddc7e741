/*
 * Builds a new ServerSelectViewModel on each call, using the given EnvInteractor as its only
 * dependency.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor;
import com.fenvetro.aurora.mobile.android.presentation.server_select_dialog.ServerSelectViewModel;

public abstract class ServerSelectFactory implements ModuleDefinition {
    public static ServerSelectViewModel createViewModel(EnvInteractor interactor) {
        return new ServerSelectViewModel(interactor);
    }
}
