package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupContent
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel

@Composable
fun SignupScreenContent(
    state: ScreenViewModel.State<SignupViewModel.Data>,
    model: SignupViewModel
) {
    // Passes on only the state and onAction; SignupContent never receives the model itself.
    SignupContent(state, model.onAction)
}
