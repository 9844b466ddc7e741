/*
 * Binds one PasscodeEnterViewModel to the passcode entry composable: Content takes the screen
 * state as a parameter and passes it alongside that model's inputSink, so the state and the sink
 * come from the caller and the held model respectively.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.passcode_enter.PasscodeEnterContent
import com.fenvetro.aurora.mobile.android.presentation.passcode_enter.PasscodeEnterViewModel

internal class PasscodeEnterContentLambda(
    private val model: PasscodeEnterViewModel
) {
    @Suppress("UNUSED")
    @Composable
    fun Content(state: ScreenViewModel.State<PasscodeEnterViewModel.Data>) {
        PasscodeEnterContent(
            state,
            model.inputSink
        )
    }
}
