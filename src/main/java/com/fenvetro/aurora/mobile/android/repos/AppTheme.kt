package com.fenvetro.aurora.mobile.android.repos

/**
 * The theme the user picked; [string] is the form SettingsRepo stores.
 */
enum class AppTheme(val string: String) {
    LIGHT("light"),
    DARK("dark"),
    SYSTEM("system");

    companion object CREATOR {
        /**
         * Throws NoSuchElementException for text that names no theme.
         */
        fun fromString(string: String): AppTheme = entries.first { it.string == string }
    }
}
