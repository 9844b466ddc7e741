package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data

import app.core.Strings
import app.core.TextResource

internal object ValidateLoginReducer : (Data) -> Data {

    /**
     * Sets only emailError; passwordError and all other fields are kept.
     */
    override fun invoke(data: Data) = data.copy(emailError = TextResource.of(Strings.loginInvalid))
}
