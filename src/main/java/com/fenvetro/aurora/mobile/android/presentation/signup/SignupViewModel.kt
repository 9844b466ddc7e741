/*
 * Backs the sign-up landing page. init keeps Data in step with the external link flow. reduce
 * turns a sign-up tap into an OpenLink event carrying the link read at that moment, and turns a
 * login tap into Finished.
 */
package com.fenvetro.aurora.mobile.android.presentation.signup

import app.core.Analytics
import app.core.FeatureFlags
import app.core.SignupSignupClickEvent
import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import kotlinx.coroutines.flow.first
import kotlinx.parcelize.Parcelize

/**
 * The sign-up landing shown before the first login: sign up on the portal, or go on to the login.
 */
class SignupViewModel(
    private val extLinks: ExternalLinksInteractor,
    private val appConfig: FeatureFlags,
    private val notifier: Notifier,
    private val analytics: Analytics,
) : ScreenViewModel<SignupViewModel.Data, SignupViewModel.Input, SignupViewModel.Event>() {

    val onAction = input(::reduce)

    init {
        launchInScope {
            // Any non-null link makes sign-up available; a null turns the button off.
            extLinks.observeShowLinks().collect { emitData(Data(signUpAvailable = it != null)) }
        }
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            Input.SignUp -> {
                analytics.trackEvent(SignupSignupClickEvent.INSTANCE)
                try {
                    // first() reads the link once at tap time rather than trusting Data, so a null
                    // at that moment sends nothing. An exception from the flow is reported rather
                    // than escaping reduce.
                    extLinks.observeShowLinks().first()?.let { send(Event.OpenLink(it)) }
                } catch (e: Throwable) {
                    notifier.reportThrowable(e)
                }
            }
            Input.Login -> send(Event.Finished)
        }
    }

    @Parcelize
    data class Data(val signUpAvailable: Boolean) : DataState

    sealed interface Input {
        data object SignUp : Input
        data object Login : Input
    }

    sealed interface Event {
        data object Finished : Event
        data class OpenLink(val link: ExternalLinksInteractor.ExternalLink) : Event
    }
}
