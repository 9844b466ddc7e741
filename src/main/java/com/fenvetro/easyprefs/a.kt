package com.fenvetro.easyprefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** easyprefs' booleanValue under its short name: a boolean preference of a DataStore as a [Value]. */
@Suppress("ClassName")
object a {
    @JvmStatic
    fun a(store: DataStore<Preferences>, key: String, default: Boolean): Value = object : Value {
        private val prefKey = booleanPreferencesKey(key)

        override suspend fun edit(transform: suspend (Any?) -> Any?) {
            store.edit { prefs -> prefs[prefKey] = transform(prefs[prefKey] ?: default) as Boolean }
        }

        override fun get(): Flow<Any?> = store.data.map { it[prefKey] ?: default }
    }
}
