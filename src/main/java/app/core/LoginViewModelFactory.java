/*
 * Builds a LoginViewModel from its eight collaborators, as a static factory for a dagger-based
 * dependency-injection module.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor;
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor;
import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor;
import com.fenvetro.aurora.mobile.android.interactors.authentication.LoginInteractor;
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;

public abstract class LoginViewModelFactory implements ModuleDefinition {

    /**
     * Arguments go to the LoginViewModel constructor in the same order. The biometric interactor
     * arrives as dagger.Lazy, so it is not created here but on the first get call made on it.
     * Nothing is null-checked at this point, so a null collaborator reaches the view model
     * unchanged.
     */
    public static LoginViewModel createLoginViewModel(FeatureFlags featureFlags,
                                                      LoginInteractor loginInteractor,
                                                      ExternalLinksInteractor externalLinksInteractor,
                                                      dagger.Lazy<BiometricInteractor> loginSupport,
                                                      EnvInteractor envInteractor,
                                                      Notifier notifier,
                                                      Analytics analytics,
                                                      Settings settings
    ) {
        return new LoginViewModel(featureFlags, loginInteractor, externalLinksInteractor, loginSupport, envInteractor, notifier, analytics, settings);
    }
}
