/*
 * Exposes the metrics repository's map of Long keys to currency lists as a flow, with flowOn
 * running only the upstream collection on the injected io dispatcher.
 */
package com.fenvetro.aurora.mobile.common.domain.accounts

import app.core.AccountMetricsRepo
import app.core.Currency
import app.core.GetDisplayCurrenciesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetDisplayCurrenciesUseCaseImpl(
    private val metricsRepo: AccountMetricsRepo,
    private val io: CoroutineDispatcher,
) : GetDisplayCurrenciesUseCase {

    override fun invoke(): Flow<Map<Long, List<Currency>>> = metricsRepo.displayCurrencies().flowOn(io)
}
