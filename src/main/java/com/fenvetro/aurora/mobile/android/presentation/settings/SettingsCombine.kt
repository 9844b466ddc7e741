/*
 * Builds one settings Data snapshot from seven separately read values by passing them to Data's
 * positional constructor.
 */
package com.fenvetro.aurora.mobile.android.presentation.settings

import com.fenvetro.aurora.mobile.android.presentation.settings.SettingsViewModel.Data
import com.fenvetro.aurora.mobile.android.repos.AppTheme

import app.core.ToggleState

internal suspend fun combine(
    isPasscodeEnabled: Boolean,
    isBiometricEnabled: Boolean,
    isNotificationsEnabled: Boolean,
    theme: AppTheme,
    isDebugEnabled: Boolean,
    isAnalyticsEnabled: Boolean,
    preferences: ToggleState,
): Data {
    // The arguments are positional, so their order must match Data's constructor. Three slots are
    // always false, and the toggle state goes in only as its isEnabled() result.
    return Data(
        isPasscodeEnabled,
        isBiometricEnabled,
        false,
        isNotificationsEnabled,
        false,
        isDebugEnabled,
        isAnalyticsEnabled,
        false,
        theme,
        preferences.isEnabled(),
    )
}
