/*
 * Decides which authentication screen the splash leads to and sends that choice. At creation, and
 * again on each Retry input, retrieveResult waits until the connection reports Connected and
 * screen params have arrived through inputFlow, then runs getAuthOption and sends its result.
 * Because params are buffered, it does not matter whether the connection or the params arrive
 * first. Any failure other than cancellation is emitted as NoConnectionException and logged to
 * analytics.
 */
package com.fenvetro.aurora.mobile.android.presentation.splash

import com.fenvetro.aurora.mobile.android.errors.NoConnectionException
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor
import com.fenvetro.aurora.mobile.android.interactors.authentication.LoginInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.Connected
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel

import app.core.Analytics
import app.core.FeatureFlags
import app.core.Settings
import app.core.SplashErrorEvent
import app.core.SplashRetryEvent

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.parcelize.Parcelize

import dagger.Lazy

class SplashViewModel(
    private val user: CurrentUserInteractor,
    private val passcode: Lazy<PasscodeInteractor>,
    private val extLinks: ExternalLinksInteractor,
    private val appConfig: FeatureFlags,
    private val analytics: Analytics,
    private val connection: Settings,
    private val loginInteractor: Lazy<LoginInteractor>
): ScreenViewModel<SplashViewModel.Data, SplashViewModel.Input, SplashViewModel.AuthOption>() {

    suspend fun reduce(input: Input) {
        when(input) {
            Input.Retry -> {
                // Retry runs the whole wait-and-decide path again, so it waits for Connected once
                // more and reuses the last buffered params.
                analytics.trackEvent(SplashRetryEvent.INSTANCE)
                retrieveResult()
            }
            is Input.Params -> inputFlow.emit(input)
        }
    }

    val onAction = input(::reduce)

    /**
     * A replay of one keeps the latest Params, so params sent before retrieveResult starts
     * waiting, or before a Retry, are still seen.
     */
    private val inputFlow: MutableSharedFlow<Input> = MutableSharedFlow(replay = 1)

    // Waits for a connection and the screen params, then sends the chosen auth option.
    private suspend fun retrieveResult() {
        try {
            connection.observeConnection()
                .filterIsInstance<Connected>()
                .first()

            // Only Params are ever emitted into inputFlow, which is why this cast holds.
            val params = inputFlow.first() as Input.Params

            getAuthOption(params)
                .also { send(it) }

        } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope stops the coroutine instead of being reported
            // as a connection error.
            throw e
        } catch (e: Throwable) {
            // Every other failure, including one from getAuthOption, is shown as NoConnectionException.
            emitError(NoConnectionException(e))
            val eventMessage = e.message ?: e::class.java.name
            analytics.trackEvent(SplashErrorEvent(eventMessage))
        }
    }

    private suspend fun getAuthOption(params: Input.Params): AuthOption {
        val user = user.observeUser().first()

        // The Lazy wrappers and the short-circuiting of && mean each interactor is obtained only
        // when the checks before it pass. The rules run in order and the first match wins. For
        // example, with a user and a token but no passcode and simplified login off, the user
        // check in the Signup rule fails, so the webview flag decides the result.
        val hasPasscode = lazy { passcode.get().observeState() }
        val hasToken = lazy { loginInteractor.get().hasToken() }

        if((user != null)
            && hasToken.value.first()
            && hasPasscode.value.first())
            return AuthOption.Passcode
        if((user != null)
            && hasToken.value.first()
            && appConfig.simplifiedLoginEnabled.get().first())
            return AuthOption.LoginLastUser
        if((user == null && !params.isSkipSignup)
            && (appConfig.signupScreenEnabled.get().first())
            && extLinks.observeShowLinks().first() != null)
            return AuthOption.Signup
        else if(!appConfig.loginWebviewEnabled.get().first())
            return AuthOption.Login

        val webViewLink = extLinks.observeWebViewLink().first()

        // A missing link or a missing url falls back to Login.
        return webViewLink?.url?.let(AuthOption::WebViewLogin) ?: AuthOption.Login
    }

    sealed interface Input {
        data object Retry: Input

        data class Params(val isSkipSignup: Boolean) : Input
    }

    sealed interface AuthOption {
        data object Passcode : AuthOption

        data object Signup : AuthOption

        data object Login : AuthOption

        data object LoginLastUser : AuthOption

        data class WebViewLogin(val link: String) : AuthOption
    }

    @Parcelize
    object Data : ScreenViewModel.DataState

    init {
        // The init block comes after the property declarations, so inputFlow is already
        // initialized when retrieveResult reads it.
        launchInScope { retrieveResult() }
    }
}
