/*
 * Renders the passcode-change screen by mapping the view model's Data onto the shared
 * PasscodeContent keypad. The current phase picks the title and, when its isMismatch flag is set,
 * the error line. The dot count comes from the length of the entered value. Key and backspace
 * presses go back to the caller as Input actions through onAction.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_change

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.presentation.passcode_change.PasscodeChangeViewModel.Input
import com.fenvetro.aurora.mobile.android.presentation.passcode_change.PasscodeChangeViewModel.Data.Phase
import com.fenvetro.aurora.mobile.android.presentation.views.passcode.PasscodeContent
import app.core.StringRes

@Composable
fun ContentData(
    data: PasscodeChangeViewModel.Data,
    onAction: (action: PasscodeChangeViewModel.Input) -> Unit,
    modifier: Modifier = Modifier
) {
    // The fingerprint button is hidden and its click ignored, and the keyboard always stays
    // enabled.
    PasscodeContent(
        title = when (val phase = data.phase) {
            is Phase.Current -> stringResource(StringRes.passcodeChangeCurrentTitle)
            // New is matched by equality rather than a type check, unlike the other two phases.
            Phase.New -> stringResource(StringRes.passcodeChangeNewTitle)
            is Phase.Validation -> stringResource(StringRes.passcodeChangeValidationTitle)
        },
        validationMessage = when {
            // attemptsLeft fills the error message's format argument, while the New phase and any
            // phase without a mismatch fall through to an empty message.
            data.phase is Phase.Current && data.phase.isMismatch -> stringResource(
                StringRes.passcodeChangeCurrentError,
                data.phase.attemptsLeft
            )
            data.phase is Phase.Validation && data.phase.isMismatch -> stringResource(StringRes.passcodeChangeValidationError)
            else -> ""
        },
        passcodeLength = data.passcodeLength,
        filledCount = data.value.length,
        keyboardEnabled = true,
        showFingerprint = false,
        onKeyClick = { onAction(Input.KeyClick(it.toInt())) },
        onBackspaceClick = { onAction(Input.Backspace) },
        onFingerprintClick = { /* ignore */ },
        modifier = modifier,
    )
}
