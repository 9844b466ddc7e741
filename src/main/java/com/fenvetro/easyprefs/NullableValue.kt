/*
 * Exposes one DataStore preference as a nullable T, converting to and from the stored type S
 * through the converter. Edits read, transform and write back inside one DataStore transaction.
 * Reads map each snapshot to the key's entry and deserialize it.
 */
package com.fenvetro.easyprefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

class NullableValue<T, S>(
    private val prefs: DataStore<Preferences>,
    private val key: Preferences.Key<S>,
    private val converter: Converter<T, S>
) : Value<T?> {
    override suspend fun edit(transform: suspend (T?) -> T?) = Unit.apply {
        prefs.edit { preferences ->
            // A null result of the transform removes the stored entry
            preferences[key]
                ?.run(converter::deserialize)
                .let { transform(it) }
                ?.run(converter::serialize)
                ?.let { data -> preferences[key] = data }
                ?: preferences.remove(key)
        }
    }

    /**
     * Equal stored values are filtered out before deserializing, and mapLatest cancels a slow
     * conversion once a newer value arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun get(): Flow<T?> = prefs.data
        .map { preferences -> preferences[key] }
        .distinctUntilChanged()
        .mapLatest { data ->
            data?.run(converter::deserialize)
        }
}
