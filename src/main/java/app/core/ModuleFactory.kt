package app.core

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences

/**
 * DataStore migrations from the legacy shared preferences: "!DXprefs!" into the last_user store
 * and "!DXprefs!.<user>" into that user's store.
 */
object ModuleFactory {
    fun createAndroidModules(context: Context): List<DataMigration<Preferences>> =
        listOf(SharedPreferencesMigration(context, "!DXprefs!"))

    fun createMigrations(userId: String, context: Context): List<DataMigration<Preferences>> =
        listOf(SharedPreferencesMigration(context, "!DXprefs!.$userId"))
}
