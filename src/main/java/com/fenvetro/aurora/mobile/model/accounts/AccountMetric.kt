package com.fenvetro.aurora.mobile.model.accounts

import app.core.Currency
import app.core.MetricValue

/**
 * One metric of one account, in the currency the metrics are shown in.
 */
data class AccountMetric(
    val accountId: Long,
    val type: Type,
    val value: MetricValue,
    val currency: Currency,
) {
    enum class Type { BuyingPower, MarginLevel, OpenPL, Balance, UsedMargin, Equity, AllocatedFunds, AvailableBalanceForWithdrawal }
}

fun List<AccountMetric>.findByType(type: AccountMetric.Type): AccountMetric? = firstOrNull { it.type == type }

object AccountMetricsHelper {
    /**
     * The metric an account is summed up by: equity where the server sends it, else the balance,
     * else the first metric. Throws for an empty list.
     */
    fun resolve(metrics: List<AccountMetric>): AccountMetric =
        metrics.findByType(AccountMetric.Type.Equity)
            ?: metrics.findByType(AccountMetric.Type.Balance)
            ?: metrics.first()
}
