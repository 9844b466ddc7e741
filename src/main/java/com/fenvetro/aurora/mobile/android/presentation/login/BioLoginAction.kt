/*
 * Tries to log in with the saved token after clearing errors. On success it dispatches
 * Event.BioLogin. On failure it restores the state passed in as prev and reports the error.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.errors.SessionExpiredException
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data
import kotlin.coroutines.cancellation.CancellationException

internal class BioLoginAction(private val model: LoginViewModel, private val interactor: BiometricInteractor) :
    suspend (Data) -> Unit {

    override suspend fun invoke(prev: Data) {
        model.clearErrors()
        try {
            model.loginInteractor.loginViaSavedToken()
            model.dispatch(LoginViewModel.Event.BioLogin)
        } catch (t: SessionExpiredException) {
            model.setData(prev)
            model.errors.report(t)
        } catch (t: CancellationException) {
            // This is rethrown before the Throwable catch so that coroutine cancellation
            // propagates instead of being reported.
            throw t
        } catch (t: Throwable) {
            model.setData(prev)
            model.errors.report(t)
            // Only this general failure path re-enables bio; an expired session does not.
            model.enableBio(interactor)
        }
    }
}
