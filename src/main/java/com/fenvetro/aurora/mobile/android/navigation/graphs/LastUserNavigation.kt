package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel

/**
 * A login with the saved token goes on to [toMain]; when the user has to log in again, back to
 * the start.
 */
internal fun loginLastUserEffect(navController: NavController, toMain: () -> Unit): suspend (LastUserLoginViewModel.AuthResult) -> Unit =
    { handleLastUserLoginResult(it, navController, toMain) }

@Composable
internal fun loginLastUserContent(initialState: LastUserLoginViewModel.StartupState?) = LastUserLoginContentLambda(initialState).Content()
