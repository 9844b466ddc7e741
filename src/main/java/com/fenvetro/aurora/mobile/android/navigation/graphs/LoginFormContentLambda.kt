/*
 * Binds one LoginViewModel to the login form composable: Content receives the screen state from
 * its caller and passes it together with that model's onAction handler, so the form's actions go
 * back to the same model.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.login.LoginContent
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel

internal class LoginFormContentLambda(private val model: LoginViewModel) {
    @Suppress("UNUSED")
    @Composable
    fun Content(state: ScreenViewModel.State<LoginViewModel.Data>) {
        LoginContent(
            state = state,
            onAction = model.onAction
        )
    }
}
