/*
 * Runs passcode creation as a two-step entry over a single Data state. The first full entry is
 * saved in first, and the field is cleared for confirmation. A matching second entry is handed to
 * PasscodeInteractor, and only then is Created sent. Each keystroke arrives through onAction as
 * the whole current text.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_create

import app.core.Analytics
import app.core.PasscodeCreateFinishEvent
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import kotlinx.coroutines.delay
import kotlinx.parcelize.Parcelize

/**
 * A new passcode, typed twice; it is stored only when both entries match.
 */
class PasscodeCreateViewModel(
    private val passcodeInteractor: PasscodeInteractor,
    private val analytics: Analytics,
) : ScreenViewModel<PasscodeCreateViewModel.Data, PasscodeCreateViewModel.Action, PasscodeCreateViewModel.Result>(
    Data(maxLength = passcodeInteractor.passcodeLength)
) {

    val onAction = input(::reduce)

    private suspend fun reduce(action: Action) {
        when (action) {
            is Action.PasscodeChanged -> onData { data ->
                if (action.value.length > data.maxLength) return@onData
                // Every change clears a shown mismatch, so the error goes away as soon as typing
                // resumes.
                val typed = data.copy(passcode = action.value, isMismatch = false, isError = false)
                emitData(typed)
                // Shorter entries stop here. For example, with maxLength 4 the text 123 is only
                // shown.
                if (action.value.length < data.maxLength) return@onData
                // The last digit shows for a moment before the entry is cleared.
                delay(200)
                // These branches use data as it was before the delay. For example, 1234 then 1234
                // stores the passcode and sends Created. 1234 then 1235 clears the field and flags
                // a mismatch but keeps first and stays in confirmation, so the next try is
                // compared with 1234 again.
                when {
                    !data.isConfirmation -> emitData(typed.copy(passcode = "", first = action.value, isConfirmation = true))
                    action.value == data.first -> {
                        // join waits for the interactor's job, so Created is sent only after the
                        // passcode is set.
                        passcodeInteractor.setPasscode(action.value.toByteArray()).join()
                        send(Result.Created)
                    }
                    else -> emitData(typed.copy(passcode = "", isMismatch = true, isError = true))
                }
            }
            // Back from the confirmation asks for the new passcode again; back from the first
            // entry leaves without a passcode.
            Action.Back -> onData { data ->
                if (data.isConfirmation) {
                    emitData(Data(maxLength = data.maxLength))
                } else {
                    // Only this leaving path is tracked; restarting from confirmation sends no
                    // event.
                    analytics.trackEvent(PasscodeCreateFinishEvent.INSTANCE)
                    send(Result.Cancelled)
                }
            }
        }
    }

    /**
     * maxLength comes from the interactor when the view model is built, and it is carried over
     * when Back restarts the entry.
     */
    @Parcelize
    data class Data(
        val maxLength: Int,
        val passcode: String = "",
        val first: String = "",
        val isConfirmation: Boolean = false,
        val isMismatch: Boolean = false,
        val isError: Boolean = false,
    ) : DataState

    sealed interface Action {
        data class PasscodeChanged(val value: String) : Action
        data object Back : Action
    }

    sealed interface Result {
        data object Created : Result
        data object Cancelled : Result
    }
}
