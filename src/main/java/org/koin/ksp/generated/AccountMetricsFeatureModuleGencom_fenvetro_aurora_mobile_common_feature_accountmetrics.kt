/*
 * Declares a Koin module with two factory definitions that build new instances on every request.
 * The store definition resolves a fresh AccountMetricsStoreFactory and calls create, and the
 * extension property returns this same module.
 */
package org.koin.ksp.generated

import app.core.AccountMetricsFeatureModule
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.fenvetro.aurora.mobile.common.feature.accountmetrics.AccountMetricsStore
import com.fenvetro.aurora.mobile.common.feature.accountmetrics.AccountMetricsStoreFactory
import org.koin.core.module.Module
import org.koin.dsl.module

val accountMetricsFeatureModule: Module = module {
    factory {
        // The two untyped get calls are resolved from the constructor's parameter types.
        AccountMetricsStoreFactory(get<StoreFactory>(), get(), get())
    }

    factory<AccountMetricsStore> {
        get<AccountMetricsStoreFactory>().create()
    }
  }

/**
 * Returns the account metrics feature module.
 */
val AccountMetricsFeatureModule.module: Module
  get() = accountMetricsFeatureModule
