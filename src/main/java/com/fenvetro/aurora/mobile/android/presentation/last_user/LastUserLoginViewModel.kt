/*
 * Runs an automatic login with a saved token as soon as the view model is created and reports the
 * outcome as an AuthResult. The init block calls loginWithToken, which uses the stored job to skip
 * starting a second attempt while one is active. It then launches a retry loop: success ends with
 * Success, SessionExpiredException or IllegalStateException end with LoginRequired, and
 * PipeException is retried after a short pause until the scope is cancelled. Each outcome is also
 * logged and tracked through analytics.
 */
package com.fenvetro.aurora.mobile.android.presentation.last_user

import app.core.Analytics
import app.core.LoggerFactory
import app.core.Settings
import app.core.TokenLoginFailed
import app.core.TokenLoginRequired
import app.core.TokenLoginStarted
import app.core.TokenLoginSuccess
import com.fenvetro.aurora.mobile.android.errors.SessionExpiredException
import com.fenvetro.aurora.mobile.android.interactors.authentication.LoginInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.Connected
import com.fenvetro.aurora.mobile.android.presentation.base.vm.StateViewModel
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.aurora.mobile.pipes.errors.PipeException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Holds Unit as its state and emits AuthResult values; connection is read only to check
 * connectionState when a PipeException occurs.
 */
internal class LastUserLoginViewModel(
    private val loginInter: LoginInteractor,
    private val notifier: Notifier,
    private val analytics: Analytics,
    private val connection: Settings
) : StateViewModel<Unit, LastUserLoginViewModel.AuthResult>(Unit) {

    private val logger: Logger = LoggerFactory.createLogger(LastUserLoginViewModel::class.java.simpleName)

    /**
     * The running login coroutine, checked by loginWithToken so that only one attempt runs at a
     * time.
     */
    private var job: Job? = null

    init {
        launchInScope { loginWithToken() }
    }

    /**
     * Launches new token authorization task in case there is no active one
     */
    private suspend fun loginWithToken() {
        // A null or finished job falls through, so a new attempt is launched.
        if (job?.isActive == true) {
            logger.info("Authorization by token is already in progress, skip")
            return
        }

        job = launchInScope {
            logger.info("Trying to login user with saved token...")
            analytics.trackEvent(TokenLoginStarted)

            // Set to true on success and on both login-required errors so the loop exits; it stays
            // false only after a PipeException.
            var authorized = false
            // Retry while the scope is alive until the login either succeeds or requires user input
            while (isActive && !authorized) {
                try {
                    loginInter.loginViaSavedToken()

                    logger.info("Login user with saved token - Success")
                    analytics.trackEvent(TokenLoginSuccess)
                    authorized = true

                    // User is authorized by token
                    send(AuthResult.Success)
                } catch (e: SessionExpiredException) {
                    // Cannot authorize user automatically, ask them to log in manually
                    authorized = true
                    notifier.reportThrowable(e)
                    logger.e("Login user with saved token - Login Required", e)
                    analytics.trackEvent(TokenLoginRequired)
                    send(AuthResult.LoginRequired)
                } catch (e: IllegalStateException) {
                    authorized = true
                    logger.e("Login user with saved token - Login Required", e)
                    analytics.trackEvent(TokenLoginRequired)
                    send(AuthResult.LoginRequired)
                } catch (e: PipeException) {
                    // Failures while not Connected are still logged and tracked but are not passed
                    // to the notifier.
                    if (connection.connectionState().value is Connected) {
                        notifier.reportThrowable(e)
                    }
                    logger.e("Login user with saved token - Failed. Trying again after a delay", e)
                    // Falls back to the exception class name when the message is null.
                    analytics.trackEvent(TokenLoginFailed(e.message ?: e::class.java.name))
                    // Waits 500 ms before the next attempt; delay is cancellable, so cancelling
                    // the scope also stops the loop here.
                    delay(500)
                }
            }
        }
    }

    sealed interface StartupState {

        data object Splash : StartupState

        data object Passcode : StartupState
    }

    /**
     * At most one of these is sent per launched job, since sending either one ends the loop.
     */
    sealed interface AuthResult {

        data object LoginRequired : AuthResult

        data object Success : AuthResult
    }

    companion object
}
