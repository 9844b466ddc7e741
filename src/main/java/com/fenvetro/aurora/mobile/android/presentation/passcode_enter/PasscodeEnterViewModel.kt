/*
 * View model for a passcode entry screen. It routes digit, backspace, biometric and forgot inputs
 * through one reducer, keeps the typed code, attempts left and loading flags in Data, and sends
 * Success or Fail as its result. On start it reads whether biometrics are enabled and, if so,
 * prompts for them right away. A full-length code is checked by the passcode interactor. Running
 * out of attempts or choosing forgot resets the stored passcode before Fail is sent.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_enter

import com.fenvetro.aurora.mobile.android.errors.BiometricException
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier

import app.core.Analytics
import app.core.PasscodeBackspace
import app.core.PasscodeForgot
import app.core.PasscodeInvalid

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.parcelize.Parcelize

class PasscodeEnterViewModel(
    private val pinInter: PasscodeInteractor,
    private val bioInter: BiometricInteractor,
    private val notifier: Notifier,
    private val analytics: Analytics,
) : ScreenViewModel<PasscodeEnterViewModel.Data, PasscodeEnterViewModel.Input, PasscodeEnterViewModel.Result>(
    initialData = Data(passcodeLength = pinInter.passcodeLength)
) {

    /**
     * Every Input passes through reduce, which picks the handler by input type.
     */
    val inputSink = input(::reduce)

    init {
        launchInScope {
            // first() takes only the current setting and does not follow later changes.
            val activateBiometric = bioInter.isBiometricEnabled()
                .first()
            updateData { copy(isBiometricActive = activateBiometric) }
            if (activateBiometric) {
                onBiometricLoginClick()
            }
        }
    }

    private suspend fun onBiometricLoginClick() {
        try {
            // A thrown BiometricException is only reported and the state stays as it was, so the
            // code can still be typed.
            bioInter.authenticate()
            updateData { copy(isBiometricActive = false, passcodeLoading = true) }
            // Loading is set and held for 200 ms before Success is sent.
            delay(200)
            send(Result.Success)
        } catch (e: BiometricException) {
            notifier.reportThrowable(e)
        }
    }

    private fun onKeyClick(key: Int) = lastData {
        // The key is appended as its decimal text, so code "12" with key 3 becomes "123".
        val newCode = code + key
        emitData(copy(code = newCode))
        // Validate only once the full passcode has been typed
        if (newCode.length != pinInter.passcodeLength) return@lastData
        if (pinInter.validate(newCode.toByteArray())) {
            updateData { copy(isBiometricActive = false, passcodeLoading = true) }
            delay(200)
            send(Result.Success)
        } else {
            analytics.trackEvent(PasscodeInvalid)
            // On the first failure the counter starts from the allowed maximum
            val newAttemptsLeft = (attemptsLeft ?: pinInter.maxAttempts) - 1
            emitData(copy(code = "", attemptsLeft = newAttemptsLeft))
            if (newAttemptsLeft > 0) return@lastData
            // join waits for the reset to finish before Fail goes out.
            pinInter.reset().join()
            delay(500)
            send(Result.Fail)
        }
    }

    private suspend fun reduce(input: Input) = when (input) {
        is Input.KeyClick -> onKeyClick(input.key)
        Input.BiometricClick -> onBiometricLoginClick()
        Input.BackspaceClick -> {
            analytics.trackEvent(PasscodeBackspace)
            // dropLast on an empty code leaves it empty.
            updateData { copy(code = code.dropLast(1)) }
        }

        Input.ForgotPasscode -> {
            analytics.trackEvent(PasscodeForgot)
            // This resets the passcode at once without using up an attempt. The reset is written
            // before Fail goes out, or the start screen still finds the passcode and asks it again.
            pinInter.reset().join()
            send(Result.Fail)
        }
    }

    @Parcelize
    data class Data(
        val code: String = "",
        val attemptsLeft: Int? = null,
        val passcodeLength: Int = 0,
        val isBiometricActive: Boolean = false,
        val passcodeLoading: Boolean = false,
    ) : ScreenViewModel.DataState {
        /**
         * False while nothing is typed or a successful login is loading.
         */
        val canSubmit get() = code.isNotEmpty() && !passcodeLoading
    }

    sealed interface Input {
        data class KeyClick(val key: Int) : Input
        data object BackspaceClick : Input
        data object BiometricClick : Input
        data object ForgotPasscode : Input
    }

    sealed interface Result {
        data object Success : Result
        data object Fail : Result
    }
}
