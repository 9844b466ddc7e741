/*
 * Assembles the app's single Koin module by chaining extension functions on Module, each either
 * declaring definitions directly or pulling in KSP-generated modules through includes. Use cases
 * get two constructor arguments from the graph, one of them qualified "io". MVIKotlin stores come
 * from factory classes resolved through factoryOf. Apart from the Mapper single, every definition
 * declared here is a factory, so each lookup yields a new instance.
 */
package com.fenvetro.aurora.mobile.di

import app.core.AccountMetricsFeatureModule
import app.core.AccountsDomainModule
import app.core.AccountsFeatureModule
import app.core.DataStoresKoinModule
import app.core.DispatcherProvider
import app.core.GetManyExamplesUseCase
import app.core.GetManyExamplesUseCaseImpl
import app.core.GetSingleExampleUseCase
import app.core.Mapper
import app.core.MapperSource
import app.core.UserDataModule
import app.core.UserDomainModule
import app.core.createChannel
import com.fenvetro.aurora.mobile.common.di.datastores.addPlatformDataStores
import com.fenvetro.aurora.mobile.domain.example.GetSingleExampleUseCaseImpl
import com.fenvetro.aurora.mobile.feature.example.ExampleContract
import com.fenvetro.aurora.mobile.feature.example.ExampleStoreFactory
import com.fenvetro.aurora.mobile.feature.exampleone.ExampleStore
import com.fenvetro.aurora.mobile.feature.exampleone.ExampleStoreOneFactory
import com.fenvetro.aurora.mobile.feature.exampletwo.ExampleStoreTwo
import com.fenvetro.aurora.mobile.feature.exampletwo.ExampleStoreTwoFactory
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ksp.generated.module
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory

fun createCommonModule() =
    module {
        addScopeDefinitions()
        addDataStoresModule()
        addMapperDefinitions()
        addUserDataModule()
        addUseCaseDefinitions()
        addDomainModules()
        addStoreDefinitions()
        addFeatureModules()
    }

fun Module.addFeatureModules() {
    // The .module property comes from Koin's KSP-generated code for these annotated module
    // classes.
    includes(
        AccountsFeatureModule().module,
        AccountMetricsFeatureModule().module
    )
}

fun Module.addDomainModules() {
    includes(
        AccountsDomainModule().module,
        UserDomainModule().module
    )
}

fun Module.addUseCaseDefinitions() {
    factory<GetSingleExampleUseCase> {
        // The second argument needs a definition registered under named("io"); if none is loaded,
        // resolution fails when the use case is first requested, not at startup.
        GetSingleExampleUseCaseImpl(
            get(),
            get(named("io"))
        )
    }

    factory<GetManyExamplesUseCase> {
        GetManyExamplesUseCaseImpl(
            get(),
            get(named("io"))
        )
    }
}

fun Module.addMapperDefinitions() {
    // The mapper receives every registered mapper source
    single {
        // Because this is a single, getAll runs once, on the first request, and sees only the
        // MapperSource definitions loaded by then.
        Mapper(getAll<MapperSource>())
    }
}

fun Module.addUserDataModule() {
    includes(UserDataModule().module)
}

fun Module.addDataStoresModule() {
    // Platform-specific data store definitions come first
    addPlatformDataStores()
    includes(DataStoresKoinModule().module)
}

fun Module.addStoreDefinitions() {
    factory<StoreFactory> { DefaultStoreFactory() }

    // factoryOf builds ExampleStoreFactory by resolving each constructor parameter from the graph.
    factoryOf(::ExampleStoreFactory)
    factory<ExampleContract> {
        // Every ExampleContract request resolves a new factory and creates a new store, so no two
        // callers share state.
        get<ExampleStoreFactory>().createStore()
    }

    factoryOf(::ExampleStoreOneFactory)
    factory<ExampleStore> {
        get<ExampleStoreOneFactory>().create()
    }

    factoryOf(::ExampleStoreTwoFactory)
    factory<ExampleStoreTwo> {
        get<ExampleStoreTwoFactory>().create()
    }
}

fun Module.addScopeDefinitions() {
    // A fresh coroutine scope per request, qualified as "app"
    factory(named("app")) {
        // Nothing in this module cancels the scope, so whoever receives it controls its lifetime.
        CoroutineScope(DispatcherProvider.get() + createChannel())
    }
}
