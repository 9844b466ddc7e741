/*
 * Static provider that asks PortfolioModule for a UserScopedValue built from the context and the
 * current user interactor, passing it through ProvisionChecks.requireProvided before the cast.
 */
package app.core;

import android.content.Context;

import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor;

public abstract class UserScopedProviders implements ModuleDefinition {

    public static UserScopedValue createUserScopedValue(PortfolioModule module,
                                                        Context context, final CurrentUserInteractor currentUserInteractor) {
        return (UserScopedValue) ProvisionChecks.requireProvided(module.provideUserScopedValue(context, currentUserInteractor));
    }
}
