/*
 * Registers Koin definitions for several DataStore instances, a Storage and a UserSession, all
 * built through one shared DataStoresKoinModule instance. Each DataStore is told apart by its
 * named qualifier and also bound to the DataStore type.
 */
package org.koin.ksp.generated

import androidx.datastore.core.DataStore
import app.core.DataStoresKoinModule
import app.core.Storage
import app.core.UserSession
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val dataStoresModule: Module = module {
	val module_instance = DataStoresKoinModule()
	// Declared as single with createdAtStart false, so each store is built lazily on first request
	// and then reused.
	single<DataStore<*>>(named("envs"),createdAtStart=false) { module_instance.envsStore(get()) } bind(DataStore::class)
	single<DataStore<*>>(named("resolved_sockets"),createdAtStart=false) { module_instance.resolvedSocketsStore(get()) } bind(DataStore::class)
	single<DataStore<*>>(named("last_user"),createdAtStart=false) { module_instance.lastUserStore(get(),get(named("last_user"))) } bind(DataStore::class)
	single<DataStore<*>>(named("app_config"),createdAtStart=false) { module_instance.appConfigStore(get()) } bind(DataStore::class)
	single<DataStore<*>>(named("accounts_preferences"),createdAtStart=false) { module_instance.accountsPreferencesStore(get()) } bind(DataStore::class)
	// Declared as factory, so every request builds a fresh Storage.
	factory<Storage> { module_instance.storage(get(),get<CoroutineDispatcher>(named("io")),get(named("app"))) } bind(Storage::class)
	factory<DataStore<*>>(named("user")) { module_instance.userStore(get()) } bind(DataStore::class)
	single<UserSession> { UserSession(get(),get(named("current_user_id")),get()) }
}

/**
 * Gives DataStoresKoinModule access to the same module value.
 */
val DataStoresKoinModule.module: Module
	get() = dataStoresModule
