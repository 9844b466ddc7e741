/*
 * Drives a web-based login screen. LoadUrl and Reload emit the page to show. Each Redirect the
 * page reports is checked for an auth_success path that carries a token, and a match logs in with
 * that token and sends Done. A background collector keeps the theme in step with the signed-in
 * user's settings, or SYSTEM when nobody is signed in. Every emitted Data snapshot copies that
 * theme's current value.
 */
package com.fenvetro.aurora.mobile.android.presentation.loginweb

import android.net.Uri
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.interactors.authentication.LoginInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.Connected
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.parcelize.Parcelize
import app.core.Settings
import javax.inject.Provider

class WebLoginViewModel(
    private val loginInteractor: LoginInteractor,
    private val connectionStateAware: Settings,
    private val settingsRepo: Provider<SettingsRepo>,
    user: CurrentUserInteractor
) : ScreenViewModel<WebLoginViewModel.Data, WebLoginViewModel.Input, WebLoginViewModel.Effect>() {
    /**
     * Set only by LoadUrl, so Reload can show the same start page again. Until then it is null,
     * and Reload throws IllegalStateException.
     */
    private var pendingUrl: String? = null
    private val currentUser = user
    private val theme = MutableStateFlow(AppTheme.SYSTEM)

    val onAction = input(::reduce)

    private suspend fun reduce(input: Input) {
        when (input) {
            is Input.LoadUrl -> {
                pendingUrl = input.url
                emitData(Data(input.url, false, theme.value))
            }

            is Input.Redirect -> onRedirect(input.url)
            Input.Reload -> emitData(Data(pendingUrl ?: error("No URI to load"), false, theme.value))
        }
    }

    init {
        launchInScope {
            // flatMapLatest drops the previous user's settings stream whenever the user changes. A
            // null user resets the theme to SYSTEM.
            currentUser.observeUser()
                .flatMapLatest { user ->
                    if (user == null) flowOf(AppTheme.SYSTEM)
                    else settingsRepo.get().appTheme.get()
                }
                .collect(theme)
        }
    }

    private suspend fun login(token: String) {
        try {
            emitLoading()
            // Suspends until the connection state emits a Connected value, so the token login is
            // not tried before that.
            connectionStateAware.connectionState().filterIsInstance<Connected>().first()
            loginInteractor.loginWithToken(token)
            send(Effect.Done)
        } catch (e: Throwable) {
            emitError(e)
        }
    }

    private suspend fun onRedirect(url: String) {
        // Back is enabled once the page differs from the start URI. For example, start "/login"
        // and redirect "/login?step=2" give true.
        onDataEmit { it.copy(isBackEnabled = url != it.startUri, appTheme = theme.value) }
        val uri = Uri.parse(url)
        // The actual target may be wrapped in a "link" query parameter.
        val redirectUrl = uri.getQueryParameter("link")
        val redirectUri = redirectUrl?.let { Uri.parse(it) } ?: uri
        // Both a token parameter and a last path segment of auth_success are required. For
        // example, "/auth_success?token=abc" logs in with "abc", while other redirects only update
        // Data.
        val token = redirectUri.getQueryParameter("token") ?: return
        if (redirectUri.lastPathSegment != "auth_success") return
        login(token)
    }

    interface Effect {
        object Done : Effect
    }

    sealed interface Input {
        object Reload : Input
        data class LoadUrl(val url: String) : Input
        data class Redirect(val url: String) : Input
    }

    @Parcelize
    data class Data(val startUri: String, val isBackEnabled: Boolean, val appTheme: AppTheme) : ScreenViewModel.DataState
}
