/*
 * Registers Koin factories for the accounts store. The store factory gets seven injected
 * dependencies, and an AccountsStore comes from that factory's create.
 */
package org.koin.ksp.generated

import app.core.AccountsFeatureModule
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStoreFactory
import org.koin.core.module.Module
import org.koin.dsl.module

val accountsFeatureModule: Module = module {
    factory { AccountsStoreFactory(get(), get(), get(), get(), get(), get(), get()) }

    // Both entries are factories rather than singles, so each AccountsStore lookup builds a new
    // factory and a new store.
    factory<AccountsStore> { get<AccountsStoreFactory>().create() }
}

val AccountsFeatureModule.module: Module
    get() = accountsFeatureModule
