package com.fenvetro.aurora.mobile.apollo.preferences.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.rxjava2.RxDataStore
import io.reactivex.Single

/** The stored value of [key], or null; waits for the store to be read. */
fun <T> RxDataStore<Preferences>.get(key: Preferences.Key<T>): T? = data().blockingFirst()[key]

/** Stores [value] under [key]; returns once it is written. */
fun <T> RxDataStore<Preferences>.set(key: Preferences.Key<T>, value: T) {
    updateDataAsync { prefs -> Single.just(prefs.toMutablePreferences().apply { this[key] = value }) }.blockingGet()
}

/** Removes [key]; returns once it is written. */
fun <T> RxDataStore<Preferences>.remove(key: Preferences.Key<T>) {
    updateDataAsync { prefs -> Single.just(prefs.toMutablePreferences().apply { remove(key) }) }.blockingGet()
}
