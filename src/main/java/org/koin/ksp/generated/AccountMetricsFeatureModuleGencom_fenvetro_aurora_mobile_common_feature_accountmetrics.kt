package org.koin.ksp.generated

import app.core.AccountMetricsRepository
import app.core.AccountMetricsStores
import app.core.AccountRepository
import app.core.BeanInstanceFactory
import app.core.Collections2
import app.core.DataStoreQualifiers
import app.core.ModuleDsl
import app.core.ModuleScope
import app.core.StoreFactory
import app.core.bind
import app.core.module
import com.fenvetro.aurora.mobile.common.feature.accountmetrics.AccountMetricsStore
import com.fenvetro.aurora.mobile.common.feature.accountmetrics.AccountMetricsStoreFactory
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

val accountMetricsFeatureModule: ModuleDsl = module {
    // Kind.Factory runs the definition on every resolution, so each lookup builds a new
    // AccountMetricsStoreFactory.
    val storeFactoryInstance = BeanInstanceFactory(
        BeanDefinition(
          scopeQualifier = DataStoreQualifiers.Companion.rootScopeQualifier(),
          primaryType = AccountMetricsStoreFactory::class,
          secondaryTypes = Collections2.emptyList(),
          definition = {
            AccountMetricsStoreFactory(this.c<StoreFactory>(StoreFactory::class, null, null),
                    this.c<AccountMetricsRepository>(AccountMetricsRepository::class, null, null),
                    this.c<AccountRepository>(AccountRepository::class, null, null))
          },
          kind = Kind.Factory,
        ),
      )
    indexPrimaryType(storeFactoryInstance)
    Pair(this, storeFactoryInstance)

    // Each AccountMetricsStore resolution also resolves a fresh AccountMetricsStoreFactory,
    // because both definitions are factories.
    val instanceFactory = BeanInstanceFactory(
        BeanDefinition(
          scopeQualifier = DataStoreQualifiers.Companion.rootScopeQualifier(),
          primaryType = AccountMetricsStore::class,
          secondaryTypes = Collections2.emptyList(),
          definition = {
            AccountMetricsStores.create(this.c<AccountMetricsStoreFactory>(AccountMetricsStoreFactory::class, null, null))
          },
          kind = Kind.Factory,
        ),
      )
    indexPrimaryType(instanceFactory)
    Pair(this, instanceFactory).bind(AccountMetricsStore::class)
  }

/**
 * Returns the account metrics feature module.
 */
val ModuleScope.getAccountMetricsFeatureModule: ModuleDsl
  get() = accountMetricsFeatureModule
