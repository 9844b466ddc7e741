package app.core

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.fenvetro.aurora.mobile.common.di.datastores.DefaultDataStoreProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import okio.Path
import okio.Path.Companion.toOkioPath
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Makes a preferences DataStore by name; each name must be made once.
 */
interface Storage {
    fun createDataStore(name: String, migrations: List<DataMigration<Preferences>>): DataStore<Preferences>
}

interface DataStorePaths {
    fun get(name: String): Path
}

/**
 * Stores live in the app's files folder, one file per name.
 */
class DataStorePathsImpl(private val context: Context) : DataStorePaths {
    override fun get(name: String): Path = File(context.filesDir, "datastore/$name.preferences_pb").toOkioPath()
}

/**
 * The store of the current user: one per user id, made on first use with that user's migrations.
 */
class UserSession(
    private val storage: Storage,
    private val currentUserId: () -> String?,
    private val migrations: UserDataSource,
) {
    private val stores = ConcurrentHashMap<String, DataStore<Preferences>>()

    @Suppress("UNCHECKED_CAST")
    fun dataStore(): DataStore<Preferences> {
        val userId = checkNotNull(currentUserId()) { "No current user" }
        return stores.computeIfAbsent(userId) {
            storage.createDataStore("user_$userId", migrations.get(userId) as List<DataMigration<Preferences>>)
        }
    }
}

/**
 * The named stores of the app; the generated dataStoresModule makes each once.
 */
class DataStoresKoinModule {
    fun envsStore(storage: Storage): DataStore<Preferences> = storage.createDataStore("envs", emptyList())

    fun resolvedSocketsStore(storage: Storage): DataStore<Preferences> = storage.createDataStore("resolved_sockets", emptyList())

    @Suppress("UNCHECKED_CAST")
    fun lastUserStore(storage: Storage, migrations: List<*>): DataStore<Preferences> =
        storage.createDataStore("last_user", migrations as List<DataMigration<Preferences>>)

    fun appConfigStore(storage: Storage): DataStore<Preferences> = storage.createDataStore("app_config", emptyList())

    fun accountsPreferencesStore(storage: Storage): DataStore<Preferences> = storage.createDataStore("accounts_preferences", emptyList())

    fun storage(paths: DataStorePaths, io: CoroutineDispatcher, appScope: CoroutineScope): Storage =
        DefaultDataStoreProvider(paths, io, appScope)

    fun userStore(session: UserSession): DataStore<Preferences> = session.dataStore()
}
