package org.koin.ksp.generated

import app.core.AccountMetricsUseCaseImpl
import app.core.AccountsMetricsRepoImpl
import app.core.AccountsRepoImpl
import app.core.AccountsUseCaseImpl
import app.core.ModuleOwner
import com.fenvetro.aurora.mobile.common.domain.accounts.GetAccountsMetricsUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.accounts.GetCurrentAccountUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.accounts.SetCurrentAccountUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.accounts.SetDisplayCurrencyUseCaseImpl
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import app.core.ParametersHolder
import app.core.StringQualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind
import org.koin.dsl.module

// Root-scoped factory definitions, each bound to the interface it implements.
public val com_fenvetro_aurora_mobile_common_domain_accounts: Module = module {
  // Every definition is declared in the root scope, so it resolves from any scope without opening
  // one.
  val qualifier: StringQualifier = ScopeRegistry.rootScopeQualifier
  // Kind.Factory builds a new instance on every get, and its constructor dependencies are resolved
  // at that moment, not when the module loads.
  val instanceFactory = FactoryInstanceFactory(BeanDefinition(
    qualifier,
    AccountMetricsUseCaseImpl::class,
    null,
    { _: ParametersHolder ->
      AccountMetricsUseCaseImpl(
        get<app.core.AccountsMetricsSource>(),
        get<app.core.AccountsPrefsRepo>(),
        get<kotlinx.coroutines.CoroutineDispatcher>(StringQualifier("io")),
      )
    },
    Kind.Factory,
    listOf(),
  ))
  indexPrimaryType(instanceFactory)
  // Without this bind, a lookup by the interface type finds nothing, because indexPrimaryType only
  // indexes the concrete class; every definition below repeats the pair for that reason.
  Pair(this, instanceFactory).bind(app.core.AccountMetricsUseCase::class)
  val qualifier_1: StringQualifier = ScopeRegistry.rootScopeQualifier
  val instanceFactory_1 = FactoryInstanceFactory(BeanDefinition(
    qualifier_1,
    AccountsRepoImpl::class,
    null,
    { _: ParametersHolder ->
      AccountsRepoImpl(
        get<app.core.AccountsDataSource>(),
      )
    },
    Kind.Factory,
    listOf(),
  ))
  indexPrimaryType(instanceFactory_1)
  Pair(this, instanceFactory_1).bind(app.core.AccountsRepo::class)
  val qualifier_2: StringQualifier = ScopeRegistry.rootScopeQualifier
  val instanceFactory_2 = FactoryInstanceFactory(BeanDefinition(
    qualifier_2,
    GetAccountsMetricsUseCaseImpl::class,
    null,
    { _: ParametersHolder ->
      GetAccountsMetricsUseCaseImpl(
        get<app.core.AccountsUseCase>(),
        get<app.core.AccountMetricsUseCase>(),
        get<kotlinx.coroutines.CoroutineDispatcher>(StringQualifier("io")),
      )
    },
    Kind.Factory,
    listOf(),
  ))
  // This needs AccountsUseCase and AccountMetricsUseCase from this same module; since lookup
  // happens at get time, declaration order here does not matter.
  indexPrimaryType(instanceFactory_2)
  Pair(this, instanceFactory_2).bind(app.core.GetAccountsMetricsUseCase::class)
  val qualifier_3: StringQualifier = ScopeRegistry.rootScopeQualifier
  val instanceFactory_3 = FactoryInstanceFactory(BeanDefinition(
    qualifier_3,
    AccountsUseCaseImpl::class,
    null,
    { _: ParametersHolder ->
      AccountsUseCaseImpl(
        get<app.core.AccountsDataSource>(),
        get<kotlinx.coroutines.CoroutineDispatcher>(StringQualifier("io")),
      )
    },
    Kind.Factory,
    listOf(),
  ))
  indexPrimaryType(instanceFactory_3)
  Pair(this, instanceFactory_3).bind(app.core.AccountsUseCase::class)
  val qualifier_4: StringQualifier = ScopeRegistry.rootScopeQualifier
  val instanceFactory_4 = FactoryInstanceFactory(BeanDefinition(
    qualifier_4,
    GetCurrentAccountUseCaseImpl::class,
    null,
    { _: ParametersHolder ->
      GetCurrentAccountUseCaseImpl(
        get<app.core.CurrentAccountRepo>(),
        get<app.core.AccountsDataSource>(),
        get<kotlinx.coroutines.CoroutineDispatcher>(StringQualifier("io")),
      )
    },
    Kind.Factory,
    listOf(),
  ))
  indexPrimaryType(instanceFactory_4)
  Pair(this, instanceFactory_4).bind(app.core.GetCurrentAccountUseCase::class)
  val qualifier_5: StringQualifier = ScopeRegistry.rootScopeQualifier
  val instanceFactory_5 = FactoryInstanceFactory(BeanDefinition(
    qualifier_5,
    AccountsMetricsRepoImpl::class,
    null,
    { _: ParametersHolder ->
      AccountsMetricsRepoImpl(
        get<app.core.AccountsMetricsSource>(),
        get<kotlinx.coroutines.CoroutineDispatcher>(StringQualifier("io")),
      )
    },
    Kind.Factory,
    listOf(),
  ))
  indexPrimaryType(instanceFactory_5)
  Pair(this, instanceFactory_5).bind(app.core.AccountsMetricsRepo::class)
  val qualifier_6: StringQualifier = ScopeRegistry.rootScopeQualifier
  // Unlike the others, this also needs a qualified "app" dependency, so it fails to resolve
  // wherever that is not registered.
  val instanceFactory_6 = FactoryInstanceFactory(BeanDefinition(
    qualifier_6,
    SetCurrentAccountUseCaseImpl::class,
    null,
    { _: ParametersHolder ->
      SetCurrentAccountUseCaseImpl(
        get<app.core.CurrentAccountRepo>(),
        get<app.core.AccountsDataSource>(),
        get<q.b60>(StringQualifier("app")),
        get<kotlinx.coroutines.CoroutineDispatcher>(StringQualifier("io")),
      )
    },
    Kind.Factory,
    listOf(),
  ))
  indexPrimaryType(instanceFactory_6)
  Pair(this, instanceFactory_6).bind(app.core.SetCurrentAccountUseCase::class)
  val qualifier_7: StringQualifier = ScopeRegistry.rootScopeQualifier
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
  Pair(this, instanceFactory_7).bind(app.core.SetDisplayCurrencyUseCase::class)
}

/**
 * Returns the same Module instance on every call, so loading it twice registers the same
 * definitions again.
 */
public fun ModuleOwner.module(): Module = com_fenvetro_aurora_mobile_common_domain_accounts
