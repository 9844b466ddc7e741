package org.koin.ksp.generated

import core.AccountMetricsRepo
import core.AccountsDataModule
import core.AccountsPrefsRepo
import core.AccountsRepo
import app.core.CurrentAccountRepo
import core.CurrentAccountRepoImpl
import core.Mapper
import com.fenvetro.aurora.mobile.common.data.accounts.AccountMetricsRepoImpl
import com.fenvetro.aurora.mobile.common.data.accounts.AccountsPrefsRepoImpl
import com.fenvetro.aurora.mobile.common.data.accounts.AccountsRepoImpl
import com.fenvetro.aurora.mobile.common.data.accounts.mapping.accountIdMapping
import com.fenvetro.aurora.mobile.common.data.accounts.mapping.accountListMapping
import com.fenvetro.aurora.mobile.common.data.accounts.mapping.accountMapping
import com.fenvetro.aurora.mobile.common.data.accounts.mapping.accountMetricMapping
import com.fenvetro.aurora.mobile.common.data.accounts.mapping.accountMetricTypeMapping
import com.fenvetro.aurora.mobile.common.data.accounts.mapping.accountMetricsMapping
import com.fenvetro.aurora.mobile.common.data.accounts.mapping.cashTypeMapping
import com.fenvetro.aurora.mobile.common.data.accounts.mapping.currencyMapping
import com.fenvetro.aurora.mobile.common.data.accounts.mapping.platformTypeMapping
import org.koin.core.module.Module
import app.core.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Every definition here is a factory, so each resolution builds a new instance and nothing in this
 * module is shared between callers.
 */
public val accountsModule: Module = module {
    factory { AccountMetricsRepoImpl(get(), get()) } bind AccountMetricsRepo::class
    factory { AccountsRepoImpl(get(), get()) } bind AccountsRepo::class
    // The qualifier strings must match the names the dependencies are declared under; a mismatch
    // only fails when Koin resolves the dependency, not at compile time.
    factory { AccountsPrefsRepoImpl(get(qualifier = StringQualifier("accounts_preferences"))) } bind AccountsPrefsRepo::class
    factory { CurrentAccountRepoImpl(get(qualifier = StringQualifier("user"))) } bind CurrentAccountRepo::class
    // All mappers are also bound to Mapper, so the qualifier string is the only thing that tells
    // them apart when injecting.
    factory(qualifier = StringQualifier("accountMetrics")) { accountMetricsMapping() } bind Mapper::class
    factory(qualifier = StringQualifier("accountMetric")) { accountMetricMapping() } bind Mapper::class
    factory(qualifier = StringQualifier("accountMetricType")) { accountMetricTypeMapping() } bind Mapper::class
    factory(qualifier = StringQualifier("accountList")) { accountListMapping() } bind Mapper::class
    factory(qualifier = StringQualifier("account")) { accountMapping() } bind Mapper::class
    factory(qualifier = StringQualifier("accountId")) { accountIdMapping() } bind Mapper::class
    factory(qualifier = StringQualifier("platformType")) { platformTypeMapping() } bind Mapper::class
    factory(qualifier = StringQualifier("cashType")) { cashTypeMapping() } bind Mapper::class
    factory(qualifier = StringQualifier("currency")) { currencyMapping() } bind Mapper::class
}

/**
 * Ignores its receiver and always returns the same accountsModule instance.
 */
public val AccountsDataModule.accountsDataModule: Module
  get() = accountsModule
