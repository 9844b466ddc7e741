package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data.Platform

internal class SwitchPlatformReducer(private val platform: Platform) : (Data) -> Data {

    /**
     * Only platform changes; unlike a new env selection, errors and attempts are kept.
     */
    override fun invoke(data: Data) = data.copy(platform = platform)
}
