package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Action

internal class ApiInputReducer(private val input: Action) : (Data) -> Data {

    /**
     * input must be Action.PasswordChanged, or the cast throws; editing clears both field errors.
     */
    override fun invoke(data: Data) =
        data.copy(password = (input as Action.PasswordChanged).value, emailError = null, passwordError = null)
}
