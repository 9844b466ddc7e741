/*
 * Sets showSignUp to true exactly when a link is given and false when it is null; the link itself
 * is not stored.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data

internal object LinkFlagReducer2 : (ExternalLinksInteractor.ExternalLink?, Data) -> Data {

    override fun invoke(link: ExternalLinksInteractor.ExternalLink?, data: Data) = data.copy(showSignUp = link != null)
}
