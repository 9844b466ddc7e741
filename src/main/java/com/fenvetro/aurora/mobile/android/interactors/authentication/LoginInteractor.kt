/*
 * Logs a user in over the pipe connection, with either credentials or a stored SSO token, then
 * saves the session and records analytics and crash-report keys. authenticate waits for the auth
 * state to reach AuthPending and sends a login request on that state's connection. It then marks
 * the state authorized, registers the push token and parses the response parameters into a
 * LoginResult. persist stores the token and login time and updates the current user and account.
 * logAnalytics and reportLogin then run in that order on the PersistedLoginResult that persist
 * returns.
 */
package com.fenvetro.aurora.mobile.android.interactors.authentication

import app.core.Analytics
import app.core.AuthPending
import app.core.AuthPreferences as AuthPrefs
import app.core.FeatureFlags
import app.core.FirstLoginEvent
import app.core.LoginEvent
import javax.inject.Provider
import app.core.Reporter
import app.core.cashTypeName
import app.core.platformTypeName
import com.fenvetro.aurora.mobile.android.errors.SessionExpiredException
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.interactors.PushTokenInteractor
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.utils.resultOrThrow
import com.fenvetro.aurora.mobile.android.utils.isNull
import com.fenvetro.aurora.mobile.android.utils.sha256
import com.fenvetro.aurora.mobile.android.utils.toHex
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.mobile.pipes.errors.PipeErrorException
import com.fenvetro.aurora.mobile.pipes.errors.PipeException
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO
import com.fenvetro.mobile.dxplatform.api.authentication.CoreSSOTokenTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class LoginInteractor(
    private val userInter: CurrentUserInteractor,
    private val authRepo: Provider<AuthPrefs>,
    private val currAccount: Provider<CurrentAccountInteractor>,
    private val analytics: Analytics,
    private val appConfig: FeatureFlags,
    private val pushTokenInteractor: PushTokenInteractor,
    private val reporter: Reporter,
    private val authStateContext: AuthStateContext
) {

    /**
     * Emits true only while the stored token is non-null and not blank, so an empty or
     * whitespace-only token counts as no token.
     */
    fun hasToken(): Flow<Boolean> =
        authRepo.get().token.get().map { !it.isNullOrBlank() }

    suspend fun currentAccountId(): Int? {
        // With no current user, this returns null without asking the account interactor.
        userInter.getCurrentUser() ?: return null
        return currAccount.get().currentAccountId.first()
    }

    private suspend fun PersistedLoginResult.logAnalytics(): PersistedLoginResult {
        // The user key is lowercased before SHA-256 hashing, so keys differing only in case give
        // the same hex property value.
        analytics.setUserProperty(
            loginResult.userKey.lowercase().toByteArray().sha256().toHex(),
            null
        )
        // In both login paths this runs after persist has passed the selected account to
        // onPostLogin.
        val account: AccountData = currAccount.get().currentAccount.first()
        if (isFirstLogin) {
            analytics.trackEvent(
                FirstLoginEvent(
                    platformType = platformTypeName(account.platformType),
                    cashType = cashTypeName(account.cashType),
                    accountId = account.key.id.toString()
                )
            )
        } else {
            analytics.trackEvent(
                LoginEvent(
                    platformType = platformTypeName(account.platformType),
                    cashType = cashTypeName(account.cashType),
                    accountId = account.key.id.toString()
                )
            )
        }
        return this
    }

    /**
     * also returns the receiver unchanged, so this can sit at the end of the chain.
     */
    private fun PersistedLoginResult.reportLogin(): PersistedLoginResult =
        also {
            reporter.setCustomKeys(
                "user_id" to loginResult.userId,
                "core_session_id" to loginResult.coreSessionId,
                "is_first_login" to isFirstLogin.toString()
            )
        }

    private suspend fun authenticate(
        abstractAuthData: AbstractAuthorizationDataTO
    ): LoginResult {
        // When there is no current user or account id, account id 0 is sent.
        val loginRequest = LoginRequestTO(
            abstractAuthData,
            AccountKeyTO(currentAccountId() ?: 0, ""),
        )
        // Suspends until the auth state emits an AuthPending, then sends on that state's
        // connection; an unsuccessful result makes resultOrThrow throw, using the response's
        // error.
        val response = authStateContext.getState()
            .filterIsInstance<AuthPending>()
            .first()
            .pending.connection
            .action(LoginProvider.INSTANCE, LoginResultTO::isSuccessful)
            .sendAndAwait(loginRequest)
            .resultOrThrow { it.error }
        // Authorization happens before push registration, so a registration failure cannot undo a
        // completed login.
        authStateContext.authorize()
        // Pipe failures and cancellation still propagate and fail the login; any other
        // registration error is only reported.
        try {
            // post login
            pushTokenInteractor.registerPushToken()
        } catch (e: PipeException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            reporter.report(e)
        }
        // user_key falls back to .user_name, and validUntil is null when that key is absent; a
        // non-numeric .selected_account makes toInt throw, and loginTime is the wall-clock time at
        // parse.
        return LoginResult(
            userName = response.parameters.lookup(".user_name"),
            userKey = response.parameters.lookup("user_key") ?: response.parameters.lookup(".user_name"),
            userId = response.parameters.lookup("user_id"),
            token = response.parameters.lookup(".core_sso_token"),
            validUntil = response.parameters.lookup(".core_sso_token_valid_util")?.toLong(),
            selectedAccountId = response.parameters.lookup(".selected_account").toInt(),
            loginTime = System.currentTimeMillis(),
            coreSessionId = response.parameters.lookup(".dx_session_id"),
            coreSessionCode = response.parameters.lookup(".dx_session_code")
        )
    }

    suspend fun login(
        username: String,
        password: String
    ) {
        val credentials = CredentialsTO(username, password)
        authenticate(credentials)
            .persist()
            .logAnalytics()
            .reportLogin()
    }

    /**
     * A pipe error with code error_session_expired becomes SessionExpiredException, and other pipe
     * errors are rethrown unchanged. If the response has no .core_sso_token, the token that was
     * passed in is kept, so persist stores it again.
     */
    suspend fun loginWithToken(token: String) {
        try {
            authenticate(CoreSSOTokenTO(token))
        } catch (e: PipeErrorException) {
            if (e.errorCode == "error_session_expired") {
                throw SessionExpiredException(e)
            }
            throw e
        }.run {
            copy(token = this.token ?: token)
        }.persist()
            .logAnalytics()
            .reportLogin()
    }

    /**
     * checkNotNull throws IllegalStateException when no token is saved. On session expiry the
     * saved token is cleared, so hasToken then emits false, and the exception is rethrown.
     */
    suspend fun loginViaSavedToken() {
        val savedToken = checkNotNull(authRepo.get().token.get().first()) { "No saved auth token" }
        try {
            loginWithToken(savedToken)
        } catch (e: SessionExpiredException) {
            authRepo.get().token.set(null)
            throw e
        }
    }

    /**
     * isFirstLogin must be read before loginTime is written. It is true only when no login time
     * was stored earlier; for example, a first login sees a null loginTime and gives true, and
     * every later login gives false.
     */
    private suspend fun LoginResult.persist(): PersistedLoginResult {
        userInter.updateCurrentUser(userName)
        val authPrefs = authRepo.get()
        val isFirstLogin = authPrefs.loginTime.get().isNull().first()
        authPrefs.token.set(token)
        authPrefs.loginTime.set(loginTime)
        currAccount.get().onPostLogin(selectedAccountId)
        // After any successful login the signup screen flag is switched off.
        appConfig.signupScreenEnabled.set(false)

        return PersistedLoginResult(
            isFirstLogin = isFirstLogin,
            loginResult = this
        )
    }

    /**
     * Pairs the parsed result with the first-login flag read before the login time was
     * overwritten.
     */
    private data class PersistedLoginResult(
        val isFirstLogin: Boolean,
        val loginResult: LoginResult
    )

    private data class LoginResult(
        val userName: String,
        val userKey: String,
        val userId: String,
        val token: String?,
        val validUntil: Long?,
        val selectedAccountId: Int,
        val loginTime: Long,
        val coreSessionId: String,
        val coreSessionCode: String
    )
}
