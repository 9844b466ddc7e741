/*
 * Returns a copy of Data with bio set to show; all other fields are unchanged.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data

internal object BooleanFlagReducer : (Boolean, Data) -> Data {

    override fun invoke(show: Boolean, data: Data) = data.copy(bio = show)
}
