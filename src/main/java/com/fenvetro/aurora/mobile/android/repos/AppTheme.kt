package com.fenvetro.aurora.mobile.android.repos

/**
 * The theme the user picked; stored by SettingsRepo as [string].
 */
enum class AppTheme(val string: String) {
    LIGHT("light"),
    DARK("dark"),
    SYSTEM("system");

    companion object CREATOR {
        /** An unknown text (or none saved yet) reads as SYSTEM. */
        fun fromString(value: String): AppTheme = entries.firstOrNull { it.string == value } ?: SYSTEM
    }
}
