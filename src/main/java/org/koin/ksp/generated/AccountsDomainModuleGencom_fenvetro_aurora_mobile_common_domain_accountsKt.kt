/*
 * Registers seven account use-case implementations in one Koin module, each as a factory, so every
 * lookup runs its lambda and builds a new instance. Each definition follows the same three steps:
 * build a BeanDefinition wrapped in a FactoryInstanceFactory, index it under its implementation
 * class, then bind its interface so callers can resolve by that interface. Constructor arguments
 * are fetched from other definitions when an instance is built. Coroutine dispatchers are looked
 * up under the "io" qualifier and one scope under "app". The file-level opt-in permits the
 * internal Koin calls this registration uses.
 */
@file:OptIn(KoinInternalApi::class)

package org.koin.ksp.generated

import app.core.AccountsDomainModule
import com.fenvetro.aurora.mobile.common.domain.accounts.GetAccountMetricsUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.accounts.GetAccountsUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.accounts.GetDisplayCurrenciesUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.accounts.GetAccountsMetricsUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.accounts.GetCurrentAccountUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.accounts.SetCurrentAccountUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.accounts.SetDisplayCurrencyUseCaseImpl
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.annotation.KoinInternalApi
import org.koin.dsl.bind
import org.koin.dsl.module

// Root-scoped factory definitions, each bound to the interface it implements.
public val com_fenvetro_aurora_mobile_common_domain_accounts: Module = module {
  // This is BeanDefinition's first argument, the scope qualifier, and it places the definition in
  // the root scope. The null third argument gives the bean itself no name, so lookups match on
  // type alone.
  val qualifier: StringQualifier = StringQualifier("_root_")
  val instanceFactory = FactoryInstanceFactory(BeanDefinition(
    qualifier,
    GetAccountMetricsUseCaseImpl::class,
    null,
    { _: ParametersHolder ->
      GetAccountMetricsUseCaseImpl(
        get<app.core.AccountMetricsRepo>(),
        get<app.core.AccountsPrefsRepo>(),
        get<kotlinx.coroutines.CoroutineDispatcher>(StringQualifier("io")),
      )
    },
    Kind.Factory,
    listOf(),
  ))
  // Registers the factory under its implementation class. Without the bind on the next line, a get
  // of the interface would not find this definition.
  indexPrimaryType(instanceFactory)
  // Adds the interface as a secondary type to the empty list given above, so
  // get<GetAccountMetricsUseCase>() returns this factory's output.
  KoinDefinition(this, instanceFactory).bind(app.core.GetAccountMetricsUseCase::class)
  val qualifier_2: StringQualifier = StringQualifier("_root_")
  // Depends on two interfaces bound in this same module. The lambda runs only when an instance is
  // requested, so their order in the file does not matter, but both bindings must be loaded or
  // resolution fails.
  val instanceFactory_2 = FactoryInstanceFactory(BeanDefinition(
    qualifier_2,
    GetAccountsMetricsUseCaseImpl::class,
    null,
    { _: ParametersHolder ->
      GetAccountsMetricsUseCaseImpl(
        get<app.core.GetAccountsUseCase>(),
        get<app.core.GetAccountMetricsUseCase>(),
        get<kotlinx.coroutines.CoroutineDispatcher>(StringQualifier("io")),
      )
    },
    Kind.Factory,
    listOf(),
  ))
  indexPrimaryType(instanceFactory_2)
  KoinDefinition(this, instanceFactory_2).bind(app.core.GetAccountsMetricsUseCase::class)
  val qualifier_3: StringQualifier = StringQualifier("_root_")
  val instanceFactory_3 = FactoryInstanceFactory(BeanDefinition(
    qualifier_3,
    GetAccountsUseCaseImpl::class,
    null,
    { _: ParametersHolder ->
      GetAccountsUseCaseImpl(
        get<app.core.AccountsRepo>(),
        get<kotlinx.coroutines.CoroutineDispatcher>(StringQualifier("io")),
      )
    },
    Kind.Factory,
    listOf(),
  ))
  indexPrimaryType(instanceFactory_3)
  KoinDefinition(this, instanceFactory_3).bind(app.core.GetAccountsUseCase::class)
  val qualifier_4: StringQualifier = StringQualifier("_root_")
  val instanceFactory_4 = FactoryInstanceFactory(BeanDefinition(
    qualifier_4,
    GetCurrentAccountUseCaseImpl::class,
    null,
    { _: ParametersHolder ->
      GetCurrentAccountUseCaseImpl(
        get<app.core.CurrentAccountRepo>(),
        get<app.core.AccountsRepo>(),
        get<kotlinx.coroutines.CoroutineDispatcher>(StringQualifier("io")),
      )
    },
    Kind.Factory,
    listOf(),
  ))
  indexPrimaryType(instanceFactory_4)
  KoinDefinition(this, instanceFactory_4).bind(app.core.GetCurrentAccountUseCase::class)
  val qualifier_5: StringQualifier = StringQualifier("_root_")
  val instanceFactory_5 = FactoryInstanceFactory(BeanDefinition(
    qualifier_5,
    GetDisplayCurrenciesUseCaseImpl::class,
    null,
    { _: ParametersHolder ->
      GetDisplayCurrenciesUseCaseImpl(
        get<app.core.AccountMetricsRepo>(),
        get<kotlinx.coroutines.CoroutineDispatcher>(StringQualifier("io")),
      )
    },
    Kind.Factory,
    listOf(),
  ))
  indexPrimaryType(instanceFactory_5)
  KoinDefinition(this, instanceFactory_5).bind(app.core.GetDisplayCurrenciesUseCase::class)
  val qualifier_6: StringQualifier = StringQualifier("_root_")
  // This is the only definition that also takes a CoroutineScope, resolved under the "app"
  // qualifier, so a definition with that qualifier must be loaded alongside this module.
  val instanceFactory_6 = FactoryInstanceFactory(BeanDefinition(
    qualifier_6,
    SetCurrentAccountUseCaseImpl::class,
    null,
    { _: ParametersHolder ->
      SetCurrentAccountUseCaseImpl(
        get<app.core.CurrentAccountRepo>(),
        get<app.core.AccountsRepo>(),
        get<kotlinx.coroutines.CoroutineScope>(StringQualifier("app")),
        get<kotlinx.coroutines.CoroutineDispatcher>(StringQualifier("io")),
      )
    },
    Kind.Factory,
    listOf(),
  ))
  indexPrimaryType(instanceFactory_6)
  KoinDefinition(this, instanceFactory_6).bind(app.core.SetCurrentAccountUseCase::class)
  val qualifier_7: StringQualifier = StringQualifier("_root_")
  // Shares AccountsPrefsRepo with the first definition in this module. Because each use case here
  // is a factory, any state they share lives in how that repo is defined, not in these instances.
  val instanceFactory_7 = FactoryInstanceFactory(BeanDefinition(
    qualifier_7,
    SetDisplayCurrencyUseCaseImpl::class,
    null,
    { _: ParametersHolder ->
      SetDisplayCurrencyUseCaseImpl(
        get<app.core.AccountsPrefsRepo>(),
        get<kotlinx.coroutines.CoroutineDispatcher>(StringQualifier("io")),
      )
    },
    Kind.Factory,
    listOf(),
  ))
  indexPrimaryType(instanceFactory_7)
  KoinDefinition(this, instanceFactory_7).bind(app.core.SetDisplayCurrencyUseCase::class)
}

/**
 * Exposes the module through AccountsDomainModule. Every read returns the same Module held by the
 * top-level val, so repeated access does not rebuild the definitions.
 */
public val AccountsDomainModule.module: Module get() = com_fenvetro_aurora_mobile_common_domain_accounts
