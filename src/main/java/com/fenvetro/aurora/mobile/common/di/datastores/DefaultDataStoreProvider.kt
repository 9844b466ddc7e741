/*
 * Supplies Preferences DataStores as the Storage implementation, naming each store's file through
 * DataStorePaths.
 */
package com.fenvetro.aurora.mobile.common.di.datastores

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.core.DataStorePaths
import app.core.Storage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus

internal class DefaultDataStoreProvider(
    private val paths: DataStorePaths,
    private val io: CoroutineDispatcher,
    private val appScope: CoroutineScope,
) : Storage {

    override fun createDataStore(
        name: String,
        migrations: List<DataMigration<Preferences>>,
    ): DataStore<Preferences> {
        // The file path is resolved lazily through produceFile, and the store's coroutines run in
        // appScope on the io dispatcher, so they are tied to appScope's lifetime.
        return PreferenceDataStoreFactory.createWithPath(
            migrations = migrations,
            scope = appScope + io,
            produceFile = { paths.get(name) },
        )
    }
}
