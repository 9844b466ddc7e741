package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Input

internal class TextInputReducer(private val input: Input) : (Data) -> Data {

    /**
     * input must be Input.Text, or the cast throws; editing clears both field errors.
     */
    override fun invoke(data: Data) =
        data.copy(text = (input as Input.Text).value, loginError = null, passwordError = null)
}
