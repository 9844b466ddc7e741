/*
 * Feeds the selected-account toolbar by mapping every account emission to one toolbar state and
 * passing account taps straight to the callback. Since the stream only maps, it emits exactly when
 * the upstream does, and errors pass through unchanged.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.toolbar

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetricKey
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import io.reactivex.Observable
import app.core.ToolbarExchange
import app.core.DecimalUtils

/**
 * Implementation of [ToolbarExchange] that maps [AccountData] to [ToolbarState].
 *
 * Converts raw account data into formatted UI state with pre-formatted money metrics
 * (equity for MARGIN accounts, balance for all others).
 */
internal class SelectedAccountToolbarExchangeImpl(
    selectedAccount: Observable<AccountData>,
    private val onShowCurrentAccountDetails: () -> Unit,
) : ToolbarExchange {

    /**
     * No sharing operator is applied, so each subscription to state subscribes to selectedAccount
     * again and runs the mapping separately.
     */
    override val state: Observable<ToolbarState> = selectedAccount
        .map { accountData -> accountData.toState() }

    override fun onAccountClick() {
        onShowCurrentAccountDetails()
    }

    private fun AccountData.toState(): ToolbarState =
        when (cashType) {
            CashType.MARGIN -> ToolbarState.ToolbarStateMargin(
                displayCurrency.currencyCode,
                equity = formatEquity(),
                platformType = platformType,
            )

            else -> ToolbarState.ToolbarStateCash(
                displayCurrency.currencyCode,
                balance = formatBalance(),
                platformType = platformType,
            )
        }

    private fun AccountData.formatBalance(): CharSequence {
        // If several metrics share the BALANCE key, the first in list order wins; with none, money
        // is null, formatting is skipped and the dash literal is returned.
        val money = accountMetrics
            .firstOrNull { it.key == AccountMetricKey.BALANCE }
            ?.value

        return money
            ?.let(DecimalUtils::formatOrDash)
            ?: "\u2014"
    }

    /**
     * Same lookup and fallback as formatBalance, keyed on EQUITY.
     */
    private fun AccountData.formatEquity(): CharSequence =
        accountMetrics
            .firstOrNull { it.key == AccountMetricKey.EQUITY }
            ?.value
            ?.let(DecimalUtils::formatOrDash)
            ?: "\u2014"
}
