package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Action

internal class TextInputReducer(private val input: Action) : (Data) -> Data {

    /**
     * input must be Action.EmailChanged, or the cast throws; editing clears both field errors.
     */
    override fun invoke(data: Data) =
        data.copy(email = (input as Action.EmailChanged).value, emailError = null, passwordError = null)
}
