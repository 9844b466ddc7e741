/*
 * Sets the stored passcode preference to the opposite of the snapshot's current value.
 */
package com.fenvetro.aurora.mobile.android.presentation.settings

import com.fenvetro.aurora.mobile.android.presentation.settings.SettingsViewModel.Data

internal suspend fun togglePasscode(model: SettingsViewModel, data: Data) {
    model.prefs.passcodePreference.set(!data.isPasscodeEnabled)
}
