/*
 * Wires the signup route: each signup event is handled by a new SignupNavigationEffect bound to
 * the nav controller.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel

internal fun signupEffect(navController: NavController): suspend (SignupViewModel.Event) -> Unit =
    { SignupNavigationEffect(navController).handle(it) }

/**
 * The screen redraws with each new value of the model's state flow and is handed the model itself.
 */
@Composable
internal fun signupContent(model: SignupViewModel) = SignupScreenContent(model.stateFlow.collectAsState().value, model)
