/*
 * Runs a three-step passcode change: the user re-enters the current passcode, types a new one,
 * then repeats it to confirm. Keys arrive through onAction (routed by reduce) or through
 * onKeyClick and build up Data.value. Once the value reaches passcodeLength, the active Phase
 * decides the next step. State flows through the lastData, sendData and updateData helpers from
 * ScreenViewModel, and sendUnit emits the Unit output both on success and when the user leaves.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_change

import android.os.Parcelable

import app.core.Analytics
import app.core.PasscodeChangeFailEvent
import app.core.PasscodeChangeFinishEvent
import app.core.PasscodeChangeInvalidPasscodeEvent
import app.core.PasscodeChangeMismatchEvent
import app.core.PasscodeChangeNewPasscodeEvent
import app.core.PasscodeChangeOpenEvent
import app.core.PasscodeChangeSuccessEvent
import app.core.PasscodeChangeValidPasscodeEvent

import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.interactors.authentication.LogoutInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input

import kotlinx.coroutines.delay
import kotlinx.parcelize.Parcelize

/**
 * The initial state starts in Current with maxAttempts tries, and the open event is tracked once,
 * when the first Data is built.
 */
class PasscodeChangeViewModel(
    private val passcodeInteractor: PasscodeInteractor,
    private val logoutInteractor: LogoutInteractor,
    private val analytics: Analytics,
) : ScreenViewModel<PasscodeChangeViewModel.Data, PasscodeChangeViewModel.Input, Unit>(
    initialData = Data(
        phase = Data.Phase.Current(attemptsLeft = passcodeInteractor.maxAttempts),
        passcodeLength = passcodeInteractor.passcodeLength,
    ).also { analytics.trackEvent(PasscodeChangeOpenEvent) },
) {

    // value holds only the digits typed in the present phase and is reset to "" on every phase
    // change.
    @Parcelize
    data class Data(
        val phase: Phase,
        val passcodeLength: Int,
        val value: String = "",
    ) : ScreenViewModel.DataState {

        sealed interface Phase : Parcelable {
            @Parcelize
            data class Current(val attemptsLeft: Int, val isMismatch: Boolean = false) : Phase

            @Parcelize
            object New : Phase

            @Parcelize
            data class Validation(val previous: String, val isMismatch: Boolean = false) : Phase
        }

        /**
         * Derived from value, so it needs no separate update.
         */
        val hasValue: Boolean
            get() = value.isNotEmpty()
    }

    sealed interface Input {
        data class KeyClick(val key: Int) : Input
        object PositionNetState : Input
        object Backspace : Input
    }

    val onAction = input(::reduce)

    fun onKeyClick(key: Int) {
        lastData {
            // The key is appended as its decimal text, so key 3 on "12" gives "123".
            val newValue = value + key

            // The new digit is published at once, so it shows before the delays and checks below
            // run.
            sendData(copy(value = newValue))

            when (val phase = phase) {
                is Data.Phase.Current -> {
                    // no validation issue
                    if (newValue.length != passcodeLength) {
                        sendData(copy(phase = phase.copy(isMismatch = false), value = newValue))
                        return@lastData
                    }

                    // Keeps the full entry on screen for 200 ms before it is checked.
                    delay(200)

                    when (passcodeInteractor.validate(newValue.toByteArray())) {
                        true -> {
                            analytics.trackEvent(PasscodeChangeValidPasscodeEvent)
                            sendData(copy(phase = Data.Phase.New, value = ""))
                        }

                        false -> {
                            analytics.trackEvent(PasscodeChangeInvalidPasscodeEvent)
                            delay(500)

                            // Tries count down from maxAttempts. With 3 tries, two wrong entries
                            // leave attemptsLeft at 1, and the third wrong entry logs out instead
                            // of decrementing. On that path no new Data is sent.
                            when (phase.attemptsLeft) {
                                1 -> {
                                    analytics.trackEvent(PasscodeChangeFailEvent.instance)
                                    logoutInteractor.logout()
                                }

                                else -> {
                                    // For example, attemptsLeft 3 becomes 2 and the mismatch flag
                                    // is set. The cleared value lets the user retry from an empty
                                    // field.
                                    val updatedPhase = phase.run {
                                        copy(attemptsLeft = attemptsLeft - 1, isMismatch = true)
                                    }

                                    sendData(
                                        copy(
                                            phase = updatedPhase,
                                            value = "",
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                // New has no error flag, and shorter entries are already shown by the earlier
                // sendData. Only a full entry moves on, carrying the typed passcode into
                // Validation as previous.
                Data.Phase.New -> {
                    if (newValue.length == passcodeLength) {
                        delay(200)
                        analytics.trackEvent(PasscodeChangeNewPasscodeEvent)
                        sendData(
                            copy(
                                phase = Data.Phase.Validation(previous = newValue),
                                value = ""
                            )
                        )
                    }
                }

                is Data.Phase.Validation -> {
                    // no validation issue
                    if (newValue.length != passcodeLength) {
                        sendData(copy(phase = phase.copy(isMismatch = false), value = newValue))
                        return@lastData
                    }

                    delay(200)

                    // previous is kept on a mismatch, so the user only re-enters the confirmation.
                    // The flag clears on the next key, because shorter entries go through the
                    // branch above.
                    if (newValue != phase.previous) {
                        // display validation issue
                        analytics.trackEvent(PasscodeChangeMismatchEvent)
                        sendData(copy(phase = phase.copy(isMismatch = true), value = ""))
                    } else {
                        analytics.trackEvent(PasscodeChangeSuccessEvent.INSTANCE)
                        // The confirmed passcode is stored as the bytes of its digit string,
                        // matching how validate receives input.
                        passcodeInteractor.setPasscode(newValue.toByteArray())
                        sendUnit()
                    }
                }
            }
        }
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            is Input.KeyClick -> onKeyClick(key = input.key)
            // Acts as a back step. In Validation it returns to New and drops previous. In Current
            // or New it tracks the finish event and emits the Unit output.
            Input.PositionNetState -> lastData {
                when (phase) {
                    is Data.Phase.Current,
                    Data.Phase.New,
                    -> {
                        analytics.trackEvent(PasscodeChangeFinishEvent.INSTANCE)
                        sendUnit()
                    }

                    is Data.Phase.Validation -> {
                        sendData(copy(phase = Data.Phase.New, value = ""))
                    }
                }
            }

            // dropLast on an empty value returns "", so Backspace then changes nothing. It also
            // leaves any mismatch flag as it is.
            Input.Backspace -> updateData {
                copy(value = value.dropLast(1))
            }
        }
    }
}
