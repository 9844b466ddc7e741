/*
 * Forwards each onboarding action unchanged to the view model's suspending reduce.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

internal class OnboardViewModelOnAction(private val model: OnboardViewModel) {
    suspend fun reduce(action: OnboardViewModel.Action) = model.reduce(action)
}
