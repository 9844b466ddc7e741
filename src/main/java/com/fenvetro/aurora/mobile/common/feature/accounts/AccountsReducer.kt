package com.fenvetro.aurora.mobile.common.feature.accounts

import com.arkivanov.mvikotlin.core.store.Reducer
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.Data.AccountData
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric
import com.fenvetro.aurora.mobile.model.accounts.AccountMetricsHelper

class AccountsReducer : Reducer<AccountsState, AccountsUpdate> {

    private fun buildAccountItem(
        account: Account,
        metrics: List<AccountMetric>,
        displayCurrencies: List<Currency>,
        metricVisibility: Boolean
    ): AccountData = AccountData(
        accountId = account.accountId,
        name = account.name,
        type = account.platformType,
        cashType = account.cashType,
        netLiquidation = resolveMetrics(metrics).value,
        isBaseCurrencyDefault = resolveBaseCurrency(metrics) == account.defaultCurrency,
        baseCurrency = resolveBaseCurrency(metrics),
        displayCurrencies = displayCurrencies,
        metricVisible = metricVisibility
    )

    private fun resolveBaseCurrency(metrics: List<AccountMetric>) = resolveMetrics(metrics).currency

    private fun resolveMetrics(metrics: List<AccountMetric>): AccountMetric = AccountMetricsHelper.resolve(metrics)

    private fun reduceToggleMetricsVisibility(
        state: AccountsState,
        update: AccountsUpdate.ToggleMetricVisibility
    ): AccountsState = state.transformData(AccountsStore.Data.EMPTY) {
        val newAccounts = accounts.map {
            // Only the matching account is flipped; every other item is returned as the same
            // instance.
            if (it.accountId != update.accountId) return@map it

            it.copy(
                metricVisible = !it.metricVisible
            )
        }
        copy(
            accounts = newAccounts
        )
    }

    private fun reduceUpdate(state: AccountsState, update: AccountsUpdate.Update): AccountsState =
        state.transformData(AccountsStore.Data.EMPTY) {
            // Metric visibility is per-account UI state that the incoming data does not carry. It
            // is keyed by accountId so it survives each refresh.
            val metricVisibilityMap = accounts.associateBy { it.accountId }.mapValues {
                it.value.metricVisible
            }
            val newAccounts = update.accounts.map {
                buildAccountItem(
                    account = it,
                    metrics = update.metrics[it.accountId] ?: emptyList(),
                    displayCurrencies = update.currencies[it.accountId] ?: listOf(it.defaultCurrency),
                    metricVisibility = metricVisibilityMap[it.accountId] ?: true
                )
            }
            copy(
                accounts = newAccounts,
                selectedAccountId = update.currentAccountId
            )
        }

    override fun AccountsState.reduce(msg: AccountsUpdate): AccountsState = when (msg) {
        is AccountsUpdate.Update -> reduceUpdate(this, msg)
        is AccountsUpdate.ToggleMetricVisibility -> reduceToggleMetricsVisibility(this, msg)
    }
}
