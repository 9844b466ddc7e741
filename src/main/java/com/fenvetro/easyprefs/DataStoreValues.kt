/*
 * Factory functions that attach a key name to a DataStore<Preferences> and wrap it as a Value,
 * choosing the typed preferences key and whether reads fall back to a default (DefaultValue) or
 * come back nullable (NullableValue).
 */
package com.fenvetro.easyprefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * A missing key reads as default, and the value is stored unchanged through the identity
 * converter.
 */
fun DataStore<Preferences>.boolean(name: String, default: Boolean): Value<Boolean> =
    DefaultValue(this, booleanPreferencesKey(name), Converter.identity(), default)

fun DataStore<Preferences>.intValue(name: String): Value<Int?> =
    NullableValue(this, intPreferencesKey(name), Converter.identity())

fun DataStore<Preferences>.longValue(name: String): Value<Long?> =
    NullableValue(this, longPreferencesKey(name), Converter.identity())

fun DataStore<Preferences>.stringValue(name: String): Value<String?> =
    NullableValue(this, stringPreferencesKey(name), Converter.identity())

/**
 * A set of strings, null while nothing is stored.
 */
fun DataStore<Preferences>.createValue(name: String): Value<Set<String>?> =
    NullableValue(this, stringSetPreferencesKey(name), Converter.identity())

/**
 * The caller supplies the key and the codec, so the stored type S may differ from T.
 */
fun <T, S> DataStore<Preferences>.nonNullValue(key: Preferences.Key<S>, codec: Converter<T, S>, default: T): Value<T> =
    DefaultValue(this, key, codec, default)

/**
 * Entry for Java callers.
 */
object DataStoreValues {
    // @JvmStatic lets Java call DataStoreValues.of(...) directly instead of going through
    // INSTANCE.
    @JvmStatic
    fun of(prefs: DataStore<Preferences>, name: String, default: Boolean): Value<Boolean> = prefs.boolean(name, default)
}
