/*
 * Turns signup view-model events into navigation calls on the held NavController; events other
 * than Finished and OpenLink are ignored.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel

internal class SignupNavigationEffect(
    private val controller: NavController
) {

    fun handle(effect: SignupViewModel.Event) {
        when(effect) {
            SignupViewModel.Event.Finished -> {
                val options = SignupNavOptions
                // Finished navigates to the start route built with true and applies
                // SignupNavOptions, while OpenLink navigates with no options.
                controller.navigate(Routes.Start.route(true).path(), options)
            }
            is SignupViewModel.Event.OpenLink -> {
                val route = effect.link.toRoute()
                controller.navigate(route.path())
            }
            else -> {}
        }
    }
}
