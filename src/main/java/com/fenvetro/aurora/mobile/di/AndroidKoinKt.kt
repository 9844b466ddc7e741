/*
 * Wires the app's Koin dependency graph and starts it from one Android entry point.
 * startAndroidKoin gathers the common module, the Android module, the current-user interop module
 * and the datastore-migration module into one startKoin call. The Android module is assembled by
 * extension helpers that add dispatchers, API services, repositories, the generated accounts
 * module and view models to a single Module. The caller's lambdas are captured in the definitions
 * and only run when a dependency is resolved.
 */
package com.fenvetro.aurora.mobile.di

import android.content.Context
import app.core.AccountDataSourceContract
import app.core.AccountsDataModule
import com.fenvetro.aurora.mobile.android.presentation.home.AccountMetricsViewModel
import com.fenvetro.aurora.mobile.android.presentation.home.HomeViewModel
import app.core.ApiFactory
import app.core.EmptyStringListMap
import app.core.ExampleApi
import app.core.ExampleRepo
import app.core.ExampleStoreTwoViewModel
import app.core.ExampleStoreViewModel
import app.core.ExampleViewModel
import app.core.StringListMaps
import app.core.UserDataSource
import com.fenvetro.aurora.mobile.data.example.ExampleRepoImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ksp.generated.module

/** API factory and the services it provides. */
private fun Module.addApiModule(apiFactory: () -> ApiFactory) {
    // Each resolution calls apiFactory() again, and the two services below get their ApiFactory
    // through this binding.
    factory<ApiFactory> { apiFactory() }
    factory<ExampleApi> {
        get<ApiFactory>().exampleApi()
    }
    factory<AccountDataSourceContract> {
        get<ApiFactory>().accountDataSource()
    }
}

/** Includes the KSP-generated accounts data module. */
private fun Module.addAccountsModule() {
    // Pulls in the definitions that KSP generates for AccountsDataModule, so those classes resolve
    // like hand-written bindings.
    includes(AccountsDataModule().module)
}

/** Datastore migration bindings. */
private fun datastoreMigrationsModule(
    lastUserMigrationsProvider: () -> List<*>,
    userDatastoreMigrationsProvider: (String) -> List<*>,
): Module = module {
    // Consumers must ask for List<*> with the "last_user" qualifier, because an unqualified lookup
    // will not match this binding.
    factory<List<*>>(named("last_user")) {
        lastUserMigrationsProvider()
    }
    factory<UserDataSource> {
        // The user id the lambda receives is passed straight to the caller's migrations provider.
        StringListMaps.plus(
            { userId -> userDatastoreMigrationsProvider(userId) },
            EmptyStringListMap,
        )
    }
}

/** Named coroutine dispatcher bindings. */
private fun Module.addDispatchers() {
    factory<CoroutineDispatcher>(named("io")) {
        Dispatchers.IO
    }
    factory(named("main")) {
        Dispatchers.Main
    }
    factory<CoroutineDispatcher>(named("default")) {
        Dispatchers.Default
    }
}

/** Exposes the current user id provider under the `current_user_id` qualifier. */
private fun koinDaggerInteropModule(
    currentUserId: () -> String?,
): Module = module {
    // Binds the lambda itself, not its result, so a consumer calls it each time to read the
    // current id, which can be null.
    factory(named("current_user_id")) {
        currentUserId
    }
}

/** Repositories Module — interface ↔ concrete binding. */
private fun Module.addRepositories() {
    // Constructor arguments are resolved from the graph, and the instance can also be looked up as
    // ExampleRepo.
    factoryOf(::ExampleRepoImpl) { bind<ExampleRepo>() }
}

/** ViewModels Module wraps `viewModelOf` declarations. */
private fun Module.addViewModels() {
    // viewModelOf fills each constructor from the graph, so every parameter type must already be
    // bound.
    viewModelOf(::ExampleViewModel)
    viewModelOf(::ExampleStoreViewModel)
    viewModelOf(::ExampleStoreTwoViewModel)
    viewModelOf(::HomeViewModel)
    viewModelOf(::AccountMetricsViewModel)
}

/** Android module: dispatchers, API, repositories, accounts data and view models. */
private fun androidModules(
    apiFactory: () -> ApiFactory,
): Module = module {
    addDispatchers()
    addApiModule(apiFactory)
    addRepositories()
    addAccountsModule()
    addViewModels()
}

// ── Public Android startup entry ──────────────────────────────────────────

/** Starts Koin with the common module and the Android-specific modules. */
fun startAndroidKoin(
    appCtx: Context,
    apiFactory: () -> ApiFactory,
    currentUserId: () -> String?,
    lastUserMigrationsProvider: () -> List<*>,
    userDatastoreMigrationsProvider: (String) -> List<*>,
) {
    // startKoin fails if a global Koin instance is already running, so this must run only once per
    // process.
    startKoin {
        modules(
            createCommonModule(),
            androidModules(apiFactory),
            koinDaggerInteropModule(currentUserId),
            datastoreMigrationsModule(
                lastUserMigrationsProvider,
                userDatastoreMigrationsProvider,
            ),
        )
        androidLogger()
        // Registers appCtx so that definitions can resolve a Context.
        androidContext(appCtx)
    }
}
