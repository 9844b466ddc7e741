package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Input

internal class ApiInputReducer(private val input: Input) : (Data) -> Data {

    /**
     * input must be Input.Api, or the cast throws; editing clears both field errors.
     */
    override fun invoke(data: Data) =
        data.copy(api = (input as Input.Api).value, loginError = null, passwordError = null)
}
