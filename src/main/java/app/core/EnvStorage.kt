package app.core

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/** Keeps the resolved server addresses in their own store, one entry per configured address. */
class EnvStorage(private val prefs: DataStore<Preferences>) : AddressCache {

    override suspend fun put(config: String, address: String) {
        prefs.edit { it[stringPreferencesKey(config)] = address }
    }

    override suspend fun get(config: String): String? = prefs.data.first()[stringPreferencesKey(config)]
}
