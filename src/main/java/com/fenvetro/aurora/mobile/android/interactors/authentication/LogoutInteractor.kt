/*
 * Signs the user out by clearing stored credentials, resetting passcode and biometric setup,
 * removing the push token and, last, switching the auth state to NotAuthorized, which also
 * disconnects the navigator. Only the push-token step is guarded, so an exception from another
 * step stops the remaining steps.
 */
package com.fenvetro.aurora.mobile.android.interactors.authentication

import app.core.AuthPreferences as AuthRepo
import app.core.Reporter
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.interactors.PushTokenInteractor

class LogoutInteractor(
    private val authRepo: AuthRepo,
    private val pushTokenInteractor: PushTokenInteractor,
    private val reporter: Reporter,
    private val authStateContext: AuthStateContext,
    private val biometricInter: BiometricInteractor,
    private val passcodeInter: PasscodeInteractor,
) {
    suspend fun logout() {
        authRepo.credentials().set(null)
        passcodeInter.reset()
        biometricInter.reset()

        // Failures removing the push token are reported and logout proceeds.
        kotlin.runCatching { pushTokenInteractor.removePushToken() }
            .onFailure { reporter.report(it) }

        // Runs last, so observers see NotAuthorized only after local credentials are cleared.
        authStateContext.deauthorize()
    }
}
