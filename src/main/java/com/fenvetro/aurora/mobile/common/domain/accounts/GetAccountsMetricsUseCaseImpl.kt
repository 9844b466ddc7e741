/*
 * Builds a live map from account id to that account's metrics by watching the account list and
 * combining one metrics flow per account. When the set of ids changes, the previous combine is
 * cancelled and a new one starts, and all of this work runs on the io dispatcher.
 */
package com.fenvetro.aurora.mobile.common.domain.accounts

import app.core.GetAccountMetricsUseCase
import app.core.GetAccountsMetricsUseCase
import app.core.GetAccountsUseCase
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Implementation of [GetAccountsMetricsUseCase]
 */
class GetAccountsMetricsUseCaseImpl(
    private val accsUseCase: GetAccountsUseCase,
    private val accMetricsUseCase: GetAccountMetricsUseCase,
    private val io: CoroutineDispatcher,
) : GetAccountsMetricsUseCase {

    override fun invoke(): Flow<Map<Long, List<AccountMetric>>> {
        // Only id changes restart the inner combine, so edits to other account fields don't
        // resubscribe. Each key is read from the first metric's accountId. For ids [1, 2] the
        // result is {1 to metrics1, 2 to metrics2}, and if two lists share a key, the later list
        // wins.
        return accsUseCase().map { accounts ->
            accounts.map { it.id }
        }.distinctUntilChanged().flatMapLatest { accountIds ->
            combine(
                flows = accountIds.map { accountId ->
                    accMetricsUseCase(accountId)
                },
                transform = { metrics ->
                    metrics.associateBy { it.first().accountId }
                },
            )
        }.flowOn(io)
    }
}
