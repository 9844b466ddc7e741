/*
 * Chooses what the last-user login screen shows from a startup state: a centered splash logo or a
 * passcode layout. Both draw inside a Scaffold, which supplies the padding for each branch.
 */
package com.fenvetro.aurora.mobile.android.presentation.last_user

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.views.passcode.PasscodeContent

@Composable
internal fun LastUserLoginScreen(
    startupState: LastUserLoginViewModel.StartupState?
) {
    // The scaffold's content padding is applied to each branch so its content stays inside the
    // scaffold's area.
    Scaffold { contentPadding ->
        // No state yet is shown as the splash screen
        when (startupState) {
            null, LastUserLoginViewModel.StartupState.Splash ->
                FromSplashContent(Modifier.padding(contentPadding))
            // Any other startup state falls through to the empty branch and leaves the scaffold
            // blank.
            LastUserLoginViewModel.StartupState.Passcode ->
                FromPasscodeContent(Modifier.padding(contentPadding))
            else -> {}
        }
    }
}

@Composable
private fun FromSplashContent(modifier: Modifier = Modifier) {
    // Filling the whole padded area lets center alignment place the logo in the middle of the
    // screen.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.fillMaxSize()
    ) {
        // A null content description marks the logo as decorative for accessibility services.
        Image(
            painter = painterResource(R.drawable.splash_logo),
            contentDescription = null,
        )
    }
}

@Composable
private fun FromPasscodeContent(modifier: Modifier = Modifier) {
    // Shows four empty slots with the keyboard and fingerprint off and no-op callbacks, so this
    // state displays the layout but takes no input.
    PasscodeContent(
        title = stringResource(R.string.last_user_passcode_title),
        validationMessage = "",
        passcodeLength = 4,
        filledCount = 0,
        keyboardEnabled = false,
        showFingerprint = false,
        onKeyClick = {},
        onBackspaceClick = {},
        onFingerprintClick = {},
        modifier = modifier,
    )
}
