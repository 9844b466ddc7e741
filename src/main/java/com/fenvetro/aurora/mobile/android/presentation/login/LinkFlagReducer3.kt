package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data

internal object LinkFlagReducer3 : (ExternalLinksInteractor.ExternalLink?, Data) -> Data {

    /**
     * showForgotPassword is true exactly when a link is present; the link itself is not stored.
     */
    override fun invoke(link: ExternalLinksInteractor.ExternalLink?, data: Data) = data.copy(showForgotPassword = link != null)
}
