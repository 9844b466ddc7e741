package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel

/**
 * A finished login goes on to the onboarding offers (then [toMain]); a portal link opens its page.
 */
internal fun loginFormEffect(
    navController: NavController,
    onboardViewModel: OnboardViewModel,
    toMain: () -> Unit,
): suspend (LoginViewModel.LoginResult) -> Unit = { handleLoginResult(it, navController, onboardViewModel, toMain) }

@Composable
internal fun loginFormContent(model: LoginViewModel) =
    LoginFormContentLambda(model).Content(model.stateFlow.collectAsState().value)
