package com.fenvetro.aurora.mobile.common.data.accounts

import app.core.AccountDataSourceContract
import app.core.AccountMetricsRepo
import app.core.Currency
import app.core.Mapper
import app.core.mappingParam
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric
import com.fenvetro.aurora.mobile.pipes.coroutines.toDuplexFlow
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Asks the server for the accounts with metrics in the given display currency.
 */
class AccountMetricsRepoImpl(
    private val api: AccountDataSourceContract,
    private val mapper: Mapper,
) : AccountMetricsRepo {

    /**
     * An empty currency lets the server use each account's own; an account missing from an update
     * skips that update.
     */
    @Suppress("UNCHECKED_CAST")
    override fun metrics(accountId: Long, currency: String?): Flow<List<AccountMetric>> =
        toDuplexFlow(api.accounts(), flowOf(AccountsRequestTO().also { it.setCurrency(currency ?: "") }))
            .mapNotNull { response -> response.accounts.firstOrNull { it.key.id.toLong() == accountId } }
            .map { account ->
                mapper.map(account, List::class, listOf(mappingParam("displayCurrency" to account.metricsCurrency))) as List<AccountMetric>
            }

    /**
     * The server offers one list of metric currencies; every account may use all of them.
     */
    override fun displayCurrencies(): Flow<Map<Long, List<Currency>>> =
        toDuplexFlow(api.accounts(), flowOf(AccountsRequestTO()))
            .map { response ->
                val currencies = response.availableMetricsDisplayCurrencies.map { mapper.map(it, Currency::class) as Currency }
                response.accounts.associate { it.key.id.toLong() to currencies }
            }
}
