package app.core

/** The signed-in user's own preferences: the SharedPreferences Context.getUserPreferences opens. */
typealias UserPreferences = android.content.SharedPreferences
