/*
 * Exposes settings backed by a Preferences DataStore through easyprefs: a one-click trading flag
 * defaulting to false, and the app theme, stored as a string and defaulting to AppTheme.SYSTEM.
 */
package com.fenvetro.aurora.mobile.android.repos

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.fenvetro.easyprefs.Converter
import com.fenvetro.easyprefs.boolean
import com.fenvetro.easyprefs.nonNullValue

class SettingsRepo(
    private val prefs: DataStore<Preferences>,
) {
    val oneClickTradingEnabled =
        prefs.boolean("one_click_trading.enabled", false)

    /**
     * The theme goes through AppTheme::string and AppTheme.CREATOR::fromString; renaming the
     * "app_theme" key leaves earlier saved values unread.
     */
    val appTheme =
        prefs.nonNullValue(stringPreferencesKey("app_theme"), Converter.of(AppTheme::string, AppTheme.CREATOR::fromString), AppTheme.SYSTEM)
}
