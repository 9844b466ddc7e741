/*
 * Declares a Koin module that registers the account repository implementations and a set of
 * string-qualified mapping factories, and exposes it through an extension property on
 * AccountsDataModule. Every registration is a factory, so each injection builds a new instance and
 * nothing is shared between consumers. Repositories get their dependencies from the same container
 * through get(), so those dependencies must be registered there before the first lookup or
 * resolution fails at injection time.
 */
package org.koin.ksp.generated

import app.core.AccountMetricsRepo
import app.core.AccountsDataModule
import app.core.AccountsPrefsRepo
import app.core.AccountsRepo
import app.core.CurrentAccountRepo
import com.fenvetro.aurora.mobile.common.data.accounts.CurrentAccountRepoImpl
import app.core.Mapping
import com.fenvetro.aurora.mobile.common.data.accounts.AccountMetricsRepoImpl
import com.fenvetro.aurora.mobile.common.data.accounts.AccountsPrefsRepoImpl
import com.fenvetro.aurora.mobile.common.data.accounts.AccountsRepoImpl
import com.fenvetro.aurora.mobile.common.data.accounts.mapping.accountId as accountIdMapping
import com.fenvetro.aurora.mobile.common.data.accounts.mapping.accountList as accountListMapping
import com.fenvetro.aurora.mobile.common.data.accounts.mapping.account as accountMapping
import com.fenvetro.aurora.mobile.common.data.accounts.mapping.accountMetric as accountMetricMapping
import com.fenvetro.aurora.mobile.common.data.accounts.mapping.accountMetricType as accountMetricTypeMapping
import com.fenvetro.aurora.mobile.common.data.accounts.mapping.accountMetrics as accountMetricsMapping
import com.fenvetro.aurora.mobile.common.data.accounts.mapping.cashType as cashTypeMapping
import com.fenvetro.aurora.mobile.common.data.accounts.mapping.currency as currencyMapping
import com.fenvetro.aurora.mobile.common.data.accounts.mapping.platformType as platformTypeMapping
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

public val accountsModule: Module = module {
    // Both unqualified get() calls are resolved by the parameter types of the constructor, so each
    // of those types needs exactly one matching definition in the container.
    factory { AccountMetricsRepoImpl(get(), get()) } bind AccountMetricsRepo::class
    factory { AccountsRepoImpl(get(), get()) } bind AccountsRepo::class
    // The qualifier picks one named definition of the parameter's type, so the
    // "accounts_preferences" definition must exist under exactly that string.
    factory { AccountsPrefsRepoImpl(get(qualifier = StringQualifier("accounts_preferences"))) } bind AccountsPrefsRepo::class
    // Resolved the same way as the line above, but against the definition named "user".
    factory { CurrentAccountRepoImpl(get(qualifier = StringQualifier("user"))) } bind CurrentAccountRepo::class
    // All mappers are also bound to Mapping, so the qualifier string is the only thing that tells
    // them apart when injecting.
    factory(qualifier = StringQualifier("accountMetrics")) { accountMetricsMapping() } bind Mapping::class
    factory(qualifier = StringQualifier("accountMetric")) { accountMetricMapping() } bind Mapping::class
    factory(qualifier = StringQualifier("accountMetricType")) { accountMetricTypeMapping() } bind Mapping::class
    factory(qualifier = StringQualifier("accountList")) { accountListMapping() } bind Mapping::class
    factory(qualifier = StringQualifier("account")) { accountMapping() } bind Mapping::class
    factory(qualifier = StringQualifier("accountId")) { accountIdMapping() } bind Mapping::class
    factory(qualifier = StringQualifier("platformType")) { platformTypeMapping() } bind Mapping::class
    factory(qualifier = StringQualifier("cashType")) { cashTypeMapping() } bind Mapping::class
    // A consumer must request Mapping with the same string, for example "currency", to receive
    // this mapper rather than another one.
    factory(qualifier = StringQualifier("currency")) { currencyMapping() } bind Mapping::class
}

/**
 * Returns the same accountsModule instance on every access, so loading it by either name registers
 * identical definitions.
 */
public val AccountsDataModule.module: Module
  get() = accountsModule
