package app.core

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The application's preferences store, handed out by the component.
 */
class PreferencesStorage(val prefs: DataStore<Preferences>)
