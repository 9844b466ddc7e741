/*
 * Reacts to web-login effects: on Done it suspends in goToNextOnboardingStep with the onboarding
 * model, controller and callback; every other effect is ignored.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel

internal class WebLoginDoneEffect (
    private val model: OnboardViewModel,
    private val controller: NavController,
    private val callback: () -> Unit
) {

     suspend fun handle(effect: WebLoginViewModel.Effect) {
        when(effect) {
            is WebLoginViewModel.Effect.Done -> goToNextOnboardingStep(model, controller, callback)
            else -> {}
        }
    }
}
