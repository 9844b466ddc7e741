/*
 * Holds the login form as Data and turns each Action into a state change or a LoginResult sent to
 * the screen. Collectors started in init keep Data in step with the server list, the selected
 * server, the selector flag, the link flags and the biometric flag. Typing and toggles only change
 * Data. Picking a platform also selects the server at the matching index. Submit validates the
 * form, shows loading and calls the login interactor, then either sends Success or restores the
 * form and reports the error.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import app.core.Analytics
import app.core.FeatureFlags
import app.core.Settings
import app.core.TextResource
import dagger.Lazy
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor
import com.fenvetro.aurora.mobile.android.interactors.authentication.LoginInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * The password login form: e-mail and password, the demo/live switch and the server picker, and
 * the forgot-password and sign-up links when the portal gives them.
 */
class LoginViewModel(
    private val appConfig: FeatureFlags,
    internal val loginInteractor: LoginInteractor,
    private val extLinks: ExternalLinksInteractor,
    private val bioInteractor: Lazy<BiometricInteractor>,
    private val envInteractor: EnvInteractor,
    private val notifier: Notifier,
    private val analytics: Analytics,
    private val connection: Settings,
) : ScreenViewModel<LoginViewModel.Data, LoginViewModel.Action, LoginViewModel.LoginResult>(Data()) {

    /**
     * Every Action the screen sends is handed to reduce.
     */
    val onAction = input(::reduce)

    init {
        launchInScope {
            // Each combined value of the mapped server list, the selected server and
            // SELECTED_PLATFORM is applied by a fresh EnvSelectionUpdater bound to this model.
            combine(envInteractor.observeEnvs().map(ENV_ADDRESSES_MAPPER), envInteractor.observeSelected(), SELECTED_PLATFORM)
                .collect { EnvSelectionUpdater(this@LoginViewModel)(it) }
        }
        launchInScope {
            // The flag sets only showEnvSelector; the rest of the current data is kept.
            appConfig.envSelectorEnabled.get().collectLatestToData(Data()) { show, data -> data.copy(showEnvSelector = show) }
        }
        launchInScope { extLinks.observeShowLinks().collectLatestToData(Data(), LinkFlagReducer2) }
        launchInScope { extLinks.observeForgotPasswordLink().collectLatestToData(Data(), LinkFlagReducer3) }
        // Resolves the lazy biometric interactor during construction, so its flag is collected
        // from the start.
        enableBio(bioInteractor.get())
    }

    /** The connection state and the server list, as the connected-only pieces read them. */
    internal val flows = Flows()

    internal inner class Flows {
        fun connection() = connection.connectionState()
        fun envs() = envInteractor.observeEnvs()
    }

    /** Errors of a login attempt go to the user as notifications. */
    internal val errors = Errors()

    internal inner class Errors {
        fun report(e: Throwable) = notifier.reportThrowable(e)
    }

    internal fun setData(data: Data) = emitData(data)

    /**
     * Clears both field errors. submit treats any error still set as a failed check, so errors
     * must be cleared before the next attempt can reach the server.
     */
    internal fun clearErrors() = update { it.copy(emailError = null, passwordError = null) }

    /** The fingerprint shortcut is offered while biometrics are on for the saved credentials. */
    internal fun enableBio(interactor: BiometricInteractor) {
        launchInScope { interactor.isBiometricEnabled().collectLatestToData(Data(), BooleanFlagReducer) }
    }

    /**
     * The only event, BioLogin, is answered with LoginResult.Success.
     */
    internal suspend fun dispatch(event: Event) = send(
        when (event) {
            Event.BioLogin -> LoginResult.Success
        },
    )

    /**
     * stateFun gets the current data both as receiver and as argument, so callers may write
     * copy(...) or it.copy(...).
     */
    internal fun update(stateFun: Data.(Data) -> Data) = updateData(stateFun)

    suspend fun reduce(action: Action) {
        when (action) {
            is Action.EmailChanged -> update { TextInputReducer(action)(it) }
            is Action.PasswordChanged -> update { ApiInputReducer(action)(it) }
            Action.TogglePasswordVisibility -> update { copy(passwordVisible = !passwordVisible) }
            is Action.PlatformSelected -> {
                update { SwitchPlatformReducer(action.platform)(it) }
                val selected = envInteractor.observeSelected().first()
                // The platform's ordinal picks the address: DEMO is index 0 and LIVE is index 1.
                // If the selected server lists fewer addresses, elementAtOrNull gives null and the
                // server stays as it was.
                selected.env.addresses.elementAtOrNull(action.platform.ordinal)
                    ?.let { envInteractor.selectServer(selected.env.name, it) }
            }
            is Action.EnvSelected -> envInteractor.selectServer(action.name)
            Action.ForgotPassword -> extLinks.observeForgotPasswordLink().first()?.let { send(redirect(it)) }
            Action.SignUp -> extLinks.observeShowLinks().first()?.let { send(redirect(it)) }
            Action.Submit -> onData { submit(it) }
            Action.BioLogin -> onData { BioLoginAction(this, bioInteractor.get())(it) }
        }
    }

    /**
     * IN_APP links open inside the app; any other openIn value becomes an external redirect.
     */
    private fun redirect(link: ExternalLinksInteractor.ExternalLink): LoginResult =
        if (link.openIn == ExternalLinksInteractor.ExternalLink.OpenIn.IN_APP) LoginResult.Redirect(link)
        else LoginResult.ExternalRedirect(link)

    /**
     * An empty e-mail or password is refused before anything is sent; a refused login shows the
     * server's error and leaves the form as it was.
     */
    private suspend fun submit(prev: Data) {
        // Errors still in prev carry into checked, so they also stop the attempt. An e-mail of
        // only spaces fails the check, but a password of only spaces passes, since the password is
        // checked only with isEmpty.
        var checked = prev
        if (checked.email.isBlank()) checked = ValidateLoginReducer(checked)
        if (checked.password.isEmpty()) checked = ValidatePasswordReducer(checked)
        if (checked.emailError != null || checked.passwordError != null) {
            emitData(checked)
            return
        }
        emitLoading()
        try {
            // Only the e-mail is trimmed; the password is sent exactly as typed.
            loginInteractor.login(prev.email.trim(), prev.password)
            send(LoginResult.Success)
        } catch (e: Throwable) {
            // prev is emitted instead of the loading state, so the form comes back with its
            // fields, and attempts grows by one, e.g. 2 becomes 3.
            emitData(prev.copy(attempts = prev.attempts + 1))
            notifier.reportThrowable(e)
        }
    }

    @Parcelize
    data class Data(
        val email: String = "",
        val password: String = "",
        val emailError: @RawValue TextResource? = null,
        val passwordError: @RawValue TextResource? = null,
        val passwordVisible: Boolean = false,
        val platform: Platform? = null,
        val showEnvSelector: Boolean = false,
        val selectedEnv: String = "",
        val envPickerExpanded: Boolean = false,
        val envs: List<String> = emptyList(),
        val showForgotPassword: Boolean = false,
        val showSignUp: Boolean = false,
        val loading: Boolean = false,
        val attempts: Int = 0,
        val bio: Boolean = false,
    ) : DataState {
        /**
         * The order of DEMO and LIVE is the address index used when a platform is picked, so
         * reordering them changes which server is selected.
         */
        enum class Platform { DEMO, LIVE }
    }

    sealed interface Action {
        data class EmailChanged(val value: String) : Action
        data class PasswordChanged(val value: String) : Action
        data object TogglePasswordVisibility : Action
        data class PlatformSelected(val platform: Data.Platform) : Action
        data class EnvSelected(val name: String) : Action
        data object ForgotPassword : Action
        data object SignUp : Action
        data object Submit : Action
        data object BioLogin : Action
    }

    enum class Event { BioLogin }

    sealed interface LoginResult {
        data class Redirect(val link: ExternalLinksInteractor.ExternalLink) : LoginResult
        data class ExternalRedirect(val link: ExternalLinksInteractor.ExternalLink) : LoginResult
        data object Success : LoginResult
    }
}
