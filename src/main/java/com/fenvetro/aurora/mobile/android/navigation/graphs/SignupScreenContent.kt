package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupContent
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel

@Composable
fun SignupScreenContent(
    state: ScreenViewModel.State,
    model: SignupViewModel
) {
    // Passes on only the state and currentUser; SignupContent never receives the model itself.
    SignupContent(state, model.currentUser)
}
