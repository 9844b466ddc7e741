/*
 * Drives the settings screen. One coroutine started in init combines the passcode, biometric,
 * theme, user and one-click-trading flows into one Data and passes each result to DataCollector.
 * reduce turns each Input into an analytics event, a stored change or a Navigation event. A switch
 * tap only sets a loading flag and writes the new value; the switch itself flips when the combined
 * flows emit again, and that emission also rebuilds Data with every loading flag false. Inputs
 * enter through actions, which is created from a ReduceInput holding this view model.
 */
package com.fenvetro.aurora.mobile.android.presentation.settings

import app.core.Analytics
import app.core.SettingsBioAuthEvent
import app.core.SettingsChangePasscodeClick
import app.core.SettingsCloseEvent
import app.core.SettingsUsePasscodeClick
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.OneClickTradingInteractor
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.interactors.authentication.LogoutInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.android.repos.user.UserRepo
import kotlinx.coroutines.flow.combine
import kotlinx.parcelize.Parcelize

/**
 * Security (fingerprint, passcode on/off, passcode change), one-click trading, theme and logout.
 */
class SettingsViewModel internal constructor(
    private val biometricInteractor: BiometricInteractor,
    private val passcodeInteractor: PasscodeInteractor,
    private val settingsRepo: SettingsRepo,
    private val oneClickTradingInteractor: OneClickTradingInteractor,
    private val logoutInteractor: LogoutInteractor,
    private val userRepo: UserRepo,
    private val analytics: Analytics,
    private val notifier: Notifier,
) : ScreenViewModel<SettingsViewModel.Data, SettingsViewModel.Input, SettingsViewModel.Navigation>() {

    /**
     * The loading flags are on while a switch's change is being applied.
     */
    @Parcelize
    data class Data(
        val isPasscodeEnabled: Boolean,
        val isFingerprintEnabled: Boolean,
        val isPasscodeLoading: Boolean,
        val isFingerprintAvailable: Boolean,
        val isFingerprintLoading: Boolean,
        val showTradingMode: Boolean,
        val isOneClickTradingEnabled: Boolean,
        val isOneClickTradingLoading: Boolean,
        val theme: AppTheme,
        val showLicenses: Boolean,
        val isProfileDeletionEnabled: Boolean = false,
    ) : DataState

    /**
     * Each case is one tap on the screen, and reduce has a branch for every one of them.
     */
    sealed interface Input {
        data class BackPressed(val source: ClickSource) : Input {
            /**
             * The constant's name, lowercased (for example SOFT_BUTTON becomes soft_button), is
             * the value sent with the close analytics event.
             */
            enum class ClickSource { HARD_BUTTON, SOFT_BUTTON }
        }
        object UseFingerprint : Input
        object UsePasscode : Input
        object ResetPasscode : Input
        object OneClickTrading : Input
        object ChangeTheme : Input
        object Logout : Input
        object ShowLicenses : Input
        object DeleteProfile : Input
    }

    /**
     * Events for the screen's host. None is what a back press sends, after its analytics event.
     */
    sealed interface Navigation {
        object PasscodeChange : Navigation
        object PasscodeCreate : Navigation
        object ThemeSwitcher : Navigation
        object Licenses : Navigation
        /**
         * Carries isProfileDeletionEnabled as it stands in the current Data at the moment of the
         * tap.
         */
        data class ProfileDeletion(val isEnabled: Boolean) : Navigation
        object None : Navigation
    }

    val actions = input(ReduceInput(this)::reduceInput)

    /** The stored switches the settings change directly. */
    internal inner class Prefs {
        // Calls getPasscodeEnabled() on every read. This is the same call whose get() flow feeds
        // Data in init and whose set(false) turns the passcode off in reduce.
        val passcodePreference get() = passcodeInteractor.getPasscodeEnabled()
    }

    internal val prefs = Prefs()

    init {
        // The outer combine takes five flows. Theme with user info, and trading availability with
        // its state, are each paired first, so every pair arrives as one destructured argument.
        launch {
            // Every emission builds Data with all loading flags false and showLicenses true.
            // Example: a one-click tap emits a copy with isOneClickTradingLoading true and writes
            // the new value. observeOneClickTrading then emits, and this lambda produces Data with
            // the new value and the loading flag back to false.
            combine(
                passcodeInteractor.getPasscodeEnabled().get(),
                biometricInteractor.isBiometricEnabled(),
                biometricInteractor.isBiometricAvailable(),
                combine(settingsRepo.appTheme.get(), userRepo.userInfo) { theme, info -> theme to info.isUserDeletionEnabled },
                combine(
                    oneClickTradingInteractor.oneClickTradingAvailable(),
                    oneClickTradingInteractor.observeOneClickTrading(),
                ) { available, enabled -> available to enabled },
            ) { passcode, fingerprint, fingerprintAvailable, (theme, deletionEnabled), (tradingAvailable, oneClick) ->
                Data(
                    isPasscodeEnabled = passcode,
                    isFingerprintEnabled = fingerprint,
                    isPasscodeLoading = false,
                    isFingerprintAvailable = fingerprintAvailable,
                    isFingerprintLoading = false,
                    showTradingMode = tradingAvailable,
                    isOneClickTradingEnabled = oneClick,
                    isOneClickTradingLoading = false,
                    theme = theme,
                    showLicenses = true,
                    isProfileDeletionEnabled = deletionEnabled,
                )
            }.collect(DataCollector(this@SettingsViewModel))
        }
    }

    /**
     * Called for each Input. The branches wrapped in onData work from the Data it hands them, and
     * emitData with a copy shows a loading state before a stored change is made.
     */
    internal suspend fun reduce(input: Input) {
        when (input) {
            is Input.BackPressed -> {
                // The source is lowercased before tracking, so HARD_BUTTON is sent as hard_button.
                analytics.trackEvent(SettingsCloseEvent(input.source.name.lowercase()))
                send(Navigation.None)
            }
            Input.UsePasscode -> onData { data ->
                analytics.trackEvent(SettingsUsePasscodeClick(!data.isPasscodeEnabled))
                // Turning the passcode on asks for a new one; it is enabled once that is stored.
                if (data.isPasscodeEnabled) {
                    // Only turning the passcode off is done here. The loading copy is shown first,
                    // then the stored flag is set to false. The init flow then emits Data with the
                    // passcode off and loading cleared.
                    emitData(data.copy(isPasscodeLoading = true))
                    passcodeInteractor.getPasscodeEnabled().set(false)
                } else {
                    // No stored change and no loading flag here, so the switch stays off until the
                    // stored flag changes.
                    send(Navigation.PasscodeCreate)
                }
            }
            Input.ResetPasscode -> {
                analytics.trackEvent(SettingsChangePasscodeClick.INSTANCE)
                // Changing the passcode needs no Data, so this branch skips onData and only tracks
                // the tap and navigates.
                send(Navigation.PasscodeChange)
            }
            Input.UseFingerprint -> onData { data ->
                analytics.trackEvent(SettingsBioAuthEvent(!data.isFingerprintEnabled))
                // The loading copy goes out before the enable or reset call, so the switch shows
                // progress while that call runs.
                emitData(data.copy(isFingerprintLoading = true))
                runCatching {
                    // On success nothing is emitted here; the new state and the cleared loading
                    // flag come from the biometric flows emitting again.
                    if (data.isFingerprintEnabled) biometricInteractor.reset() else biometricInteractor.enable()
                }.onFailure {
                    // A cancelled or failed prompt leaves the switch as it was.
                    emitData(data)
                    // The previous Data is restored above, and then the throwable is passed to
                    // notifier.error.
                    notifier.error(it)
                }
            }
            Input.OneClickTrading -> onData { data ->
                emitData(data.copy(isOneClickTradingLoading = true))
                // Writes the opposite of the value on screen. The switch then updates through
                // observeOneClickTrading in the combined flow.
                oneClickTradingInteractor.setOneClickTrading(!data.isOneClickTradingEnabled)
            }
            Input.ChangeTheme -> send(Navigation.ThemeSwitcher)
            Input.Logout -> logoutInteractor.logout()
            Input.ShowLicenses -> send(Navigation.Licenses)
            // Reads the flag from the Data current at tap time, so the event carries the value the
            // screen holds.
            Input.DeleteProfile -> onData { send(Navigation.ProfileDeletion(it.isProfileDeletionEnabled)) }
        }
    }
}
