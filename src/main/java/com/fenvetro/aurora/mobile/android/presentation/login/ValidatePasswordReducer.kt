package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data

import app.core.Strings
import app.core.TextResource

internal object ValidatePasswordReducer : (Data) -> Data {

    /**
     * Sets only passwordError; emailError and all other fields are kept.
     */
    override fun invoke(data: Data) = data.copy(passwordError = TextResource.of(Strings.passwordInvalid))
}
