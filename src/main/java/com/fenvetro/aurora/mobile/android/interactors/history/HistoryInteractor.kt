/*
 * Serves order and trade history for the current account: the caller's period flow and an
 * account-id flow go to HistoryRepo, and each new id starts a new query. Trade lists are then
 * combined with the latest account data, so the position effects are masked again whenever either
 * the trades or the account change, without asking the repo again.
 */
package com.fenvetro.aurora.mobile.android.interactors.history

import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.history.HistoryRepo
import com.fenvetro.aurora.mobile.android.repos.history.model.HistoryPeriod as PeriodFilter
import com.fenvetro.aurora.mobile.android.repos.history.model.OrderHistoryData as TradeHistory
import com.fenvetro.aurora.mobile.android.repos.history.model.PositionEffectData
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class HistoryInteractor(
    private val historyRepo: HistoryRepo,
    private val currAccount: CurrentAccountInteractor,
) {
    fun observeHistory(periodFilter: Flow<PeriodFilter>): Flow<List<TradeHistory>> {
        return historyRepo.observeHistory(periodFilter, currentAccountId)
    }

    /**
     * Nothing is emitted until both the repo and currentAccount have emitted at least once,
     * because combine waits for a value from each flow.
     */
    fun observeTrades(periodFilter: Flow<PeriodFilter>): Flow<List<TradeHistoryData>> {
        return historyRepo.observeTrades(periodFilter, currentAccountId)
            .combine(currAccount.currentAccount) { trades, account ->
                mapPositionEffects(trades = trades, account = account)
            }
    }

    /** The history is asked for the current account, and again when it changes. */
    private val currentAccountId get() = currAccount.currentAccount.map { it.key.id }.distinctUntilChanged()

    private fun mapPositionEffects(
        trades: List<TradeHistoryData>,
        account: AccountData
    ): List<TradeHistoryData> {
        return trades.map {
            // Cash accounts always get an undefined position effect.
            val positionEffect = it.positionEffect.takeIf { account.cashType != CashType.CASH }
            // Example: a trade with an OPEN effect on a CASH account gets null from takeIf, so it
            // is copied as UNDEFINED. On any other cash type it keeps OPEN.
            it.copy(positionEffect = positionEffect ?: PositionEffectData.UNDEFINED)
        }
    }
}
