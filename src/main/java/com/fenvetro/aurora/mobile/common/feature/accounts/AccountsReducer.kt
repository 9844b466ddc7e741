/*
 * Turns executor messages into new accounts state. An Update rebuilds every account item from the
 * fresh accounts, metrics and display currencies, keeps each account's current metric visibility,
 * and sets the selected account id. A ToggleMetricVisibility flips visibility for one account.
 * Both run through transformData with EMPTY and build their result by copying the accounts list
 * and the selected id.
 */
package com.fenvetro.aurora.mobile.common.feature.accounts

import com.arkivanov.mvikotlin.core.store.Reducer
import app.core.AccountsState
import app.core.Currency
import app.core.transformData
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.AccountsState.AccountData2 as AccountData
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric
import com.fenvetro.aurora.mobile.model.accounts.AccountMetricsHelper

class AccountsReducer : Reducer<AccountsState, AccountsUpdate> {

    /**
     * The headline value, its type and its currency all come from the one metric that
     * AccountMetricsHelper picks from the list. The default-currency flag is true only when that
     * metric's currency equals the account's default currency.
     */
    private fun buildAccountItem(
        account: Account,
        metrics: List<AccountMetric>,
        displayCurrencies: List<Currency>,
        metricVisibility: Boolean
    ): AccountData = AccountData(
        account.accountId,
        account.name,
        account.platformType,
        account.cashType,
        resolveMetrics(metrics).value,
        resolveBaseCurrency(metrics) == account.defaultCurrency,
        resolveBaseCurrency(metrics),
        displayCurrencies,
        metricVisibility,
        resolveMetrics(metrics).type
    )

    private fun resolveBaseCurrency(metrics: List<AccountMetric>) = resolveMetrics(metrics).currency

    private fun resolveMetrics(metrics: List<AccountMetric>): AccountMetric = AccountMetricsHelper.resolve(metrics)

    private fun reduceToggleMetricsVisibility(
        state: AccountsState,
        update: AccountsUpdate.ToggleMetricVisibility
    ): AccountsState = state.transformData(AccountsStore.AccountsState.EMPTY) {
        val newAccounts = accounts.map {
            // Accounts other than the target pass through unchanged. If no id matches, the new
            // list holds the same items.
            if (it.accountId != update.accountId) return@map it

            // Every field is copied positionally except metricVisible, which is negated.
            it.copy(
                it.accountId, it.name, it.platformType, it.cashType, it.mainMetric, it.defaultCurrency,
                it.metricCurrency, it.availableCurrencies, !it.metricVisible, it.mainMetricType
            )
        }
        copy(
            newAccounts, selectedAccountId
        )
    }

    private fun reduceUpdate(state: AccountsState, update: AccountsUpdate.Update): AccountsState =
        state.transformData(AccountsStore.AccountsState.EMPTY) {
            // Visibility is carried over by account id, so a hidden account stays hidden across
            // reloads. Accounts that were not in the old list default to visible, and accounts
            // dropped from the update lose their entry.
            val metricVisibilityMap = accounts.associateBy { it.accountId }.mapValues {
                it.value.metricVisible
            }
            val newAccounts = (update.accounts as List<Account>).map {
                buildAccountItem(
                    account = it,
                    metrics = update.metrics[it.accountId] as List<AccountMetric>? ?: emptyList(),
                    displayCurrencies = update.currencies[it.accountId] as List<Currency>? ?: listOf(it.defaultCurrency),
                    metricVisibility = metricVisibilityMap[it.accountId] ?: true
                )
            }
            copy(
                newAccounts,
                update.currentAccountId
            )
        }

    /**
     * Messages other than these two leave the state unchanged.
     */
    override fun AccountsState.reduce(msg: AccountsUpdate): AccountsState = when (msg) {
        is AccountsUpdate.Update -> reduceUpdate(this, msg)
        is AccountsUpdate.ToggleMetricVisibility -> reduceToggleMetricsVisibility(this, msg)
        else -> this
    }
}
