package com.fenvetro.aurora.mobile.android.presentation.biometric_setup

import com.fenvetro.aurora.mobile.android.errors.BiometricCanceledException
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.StateViewModel
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier

/**
 * Turns fingerprint unlock on: the prompt is shown at once, and the screen is left whatever the
 * outcome; a failure other than a cancel is shown.
 */
class BiometricSetupViewModel(
    private val biometric: BiometricInteractor,
    private val notifier: Notifier,
) : StateViewModel<Unit, BiometricSetupViewModel.Result>(Unit) {

    sealed interface Result {
        data object Enabled : Result
        data object Failed : Result
    }

    init {
        launchInScope {
            try {
                biometric.enable()
                send(Result.Enabled)
            } catch (e: BiometricCanceledException) {
                send(Result.Failed)
            } catch (e: Exception) {
                notifier.reportThrowable(e)
                send(Result.Failed)
            }
        }
    }
}
