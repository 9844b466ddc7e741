package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data.Platform

internal class EnvSelectionUpdater(
    private val model: LoginViewModel
) : suspend (Triple<List<String>, Platform?, EnvInteractor.SelectedEnv>) -> Unit {
    override suspend fun invoke(triple: Triple<List<String>, Platform?, EnvInteractor.SelectedEnv>) {
        // A new selection clears both errors, stops loading and resets attempts; platform is null when
        // the platform is unknown.
        model.update {
            it.copy(
                emailError = null,
                passwordError = null,
                loading = false,
                platform = triple.second,
                envs = triple.first,
                selectedEnv = triple.third.env.name,
                attempts = 0
            )
        }
    }
}
