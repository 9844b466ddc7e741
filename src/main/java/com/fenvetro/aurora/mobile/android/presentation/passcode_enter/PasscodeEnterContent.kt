/*
 * Draws the unlock screen only from the given state. The composable keeps nothing of its own, so
 * digits, errors and the fingerprint key appear only as the data changes. Each tap on a key,
 * backspace, the fingerprint key or the forgot button goes out as an Input through onAction.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_enter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.passcode_enter.PasscodeEnterViewModel.Input
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.passcode.PasscodeContent

/**
 * Unlock with the passcode: dots for the digits typed, the attempts left after a wrong code, the
 * fingerprint key when biometrics are on, and "forgot", which resets the passcode.
 */
@Composable
fun PasscodeEnterContent(
    state: ScreenViewModel.State<PasscodeEnterViewModel.Data>,
    onAction: (Input) -> Unit,
) {
    StateCrossfade(state) { data ->
        Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            // Message and error flag both depend on attemptsLeft. Null gives an empty message and
            // no error, while a value such as 2 is put into the error text and marks the field.
            // Keys are disabled while passcodeLoading is set.
            PasscodeContent(
                title = stringResource(R.string.last_user_passcode_title),
                validationMessage = data.attemptsLeft?.let { stringResource(R.string.passcodeChangeCurrentError, it) } ?: "",
                passcodeLength = data.passcodeLength,
                filledCount = data.code.length,
                keyboardEnabled = !data.passcodeLoading,
                showFingerprint = data.isBiometricActive,
                onKeyClick = { onAction(Input.KeyClick(it.toInt())) },
                onBackspaceClick = { onAction(Input.BackspaceClick) },
                onFingerprintClick = { onAction(Input.BiometricClick) },
                isError = data.attemptsLeft != null,
            )
            // Only sends ForgotPasscode; whatever reset follows is up to the handler of that
            // input.
            TextButton(onClick = { onAction(Input.ForgotPasscode) }) {
                Text(stringResource(R.string.passcode_forgot))
            }
        }
    }
}
