package com.fenvetro.aurora.mobile.common.domain.accounts

import app.core.AccountMetricsRepo
import app.core.AccountsPrefsRepo
import app.core.GetAccountMetricsUseCase
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

/**
 * Metrics of one account in the display currency the user picked for it; a new pick restarts the
 * subscription.
 */
class GetAccountMetricsUseCaseImpl(
    private val metricsRepo: AccountMetricsRepo,
    private val accountsPrefsRepo: AccountsPrefsRepo,
    private val io: CoroutineDispatcher,
) : GetAccountMetricsUseCase {

    override fun invoke(accountId: Long): Flow<List<AccountMetric>> =
        accountsPrefsRepo.displayCurrency(accountId)
            .flatMapLatest { currency -> metricsRepo.metrics(accountId, currency) }
            .flowOn(io)
}
