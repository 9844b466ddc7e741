/*
 * Shows the passcode keypad for the create or confirm step based on the view model's Data, and
 * keeps no state of its own. Every key press sends the whole new passcode string back as
 * Action.PasscodeChanged.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_create

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateViewModel.Action
import com.fenvetro.aurora.mobile.android.presentation.views.passcode.PasscodeContent
import app.core.StringRes

@Composable
fun ContentData(
  data: PasscodeCreateViewModel.Data,
  onAction: (PasscodeCreateViewModel.Action) -> Unit,
  modifier: Modifier = Modifier,
) {
  // A key press appends to the current passcode, so "12" plus key "3" sends "123". Backspace on an
  // empty passcode still sends PasscodeChanged(""), because dropLast(1) on an empty string returns
  // an empty string.
  PasscodeContent(
    title = if (data.isConfirmation) stringResource(StringRes.passcode_confirm_title) else stringResource(StringRes.passcode_create_title),
    validationMessage = if (data.isMismatch) stringResource(StringRes.passcode_mismatch_hint) else "",
    passcodeLength = data.maxLength,
    filledCount = data.passcode.length,
    keyboardEnabled = true,
    showFingerprint = false,
    onKeyClick = { onAction(Action.PasscodeChanged(data.passcode + it)) },
    onBackspaceClick = { onAction(Action.PasscodeChanged(data.passcode.dropLast(1))) },
    onFingerprintClick = {},
    modifier = modifier,
    isError = data.isError,
  )
}
