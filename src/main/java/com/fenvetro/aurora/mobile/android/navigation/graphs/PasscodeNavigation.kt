package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.presentation.passcode_enter.PasscodeEnterViewModel

/**
 * The right passcode leads on to the login with the saved token; the last wrong one, or "forgot",
 * back to the start.
 */
internal fun loginPasscodeEffect(navController: NavController): suspend (PasscodeEnterViewModel.Result) -> Unit =
    { handlePasscodeResult(it, navController) }

@Composable
internal fun loginPasscodeContent(model: PasscodeEnterViewModel) =
    PasscodeEnterContentLambda(model).Content(model.stateFlow.collectAsState().value)
