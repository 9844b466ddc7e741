/*
 * Binds one preferences key to a typed value, converting stored S to T and reading the default
 * while the key is absent.
 */
package com.fenvetro.easyprefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * A value that reads as [default] while nothing is stored under [key].
 */
class DefaultValue<T, S>(
    private val prefs: DataStore<Preferences>,
    private val key: Preferences.Key<S>,
    private val converter: Converter<T, S>,
    private val default: T,
) : Value<T> {

    override suspend fun edit(transform: suspend (T) -> T) {
        // Read, transform and write share one edit transaction.
        prefs.edit { preferences ->
            val current = preferences[key]?.let(converter::deserialize) ?: default
            preferences[key] = converter.serialize(transform(current))
        }
    }

    /**
     * distinctUntilChanged on the raw entry stops re-emits when only other keys change.
     */
    override fun get(): Flow<T> = prefs.data
        .map { preferences -> preferences[key] }
        .distinctUntilChanged()
        .map { data -> data?.let(converter::deserialize) ?: default }
}
