/*
 * Turns each emission of the current account flow into toolbar state holding one headline metric,
 * the platform type and the cash type, and hands it to data. The collection starts in init inside
 * the attached scope. User input arrives through actions, which forwards it to reduce; reduce
 * records an analytics click and then sends a navigation output.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_toolbar

import android.os.Parcelable
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetricKey
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.NaN
import app.core.Analytics
import app.core.AccountToolbarClick
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

class AccountToolbarViewModel(
    private val currAccount: CurrentAccountInteractor,
    private val analytics: Analytics
) : ScreenViewModel<AccountToolbarViewModel.Data, AccountToolbarViewModel.Input, AccountToolbarViewModel.Output>() {
    sealed interface Input {
        object Refresh : Input
    }

    sealed interface Output {
        object Navigate : Output
    }

    @Parcelize
    data class Data(
        val metric: Metric,
        val platform: PlatformType,
        val cashType: CashType
    ) : DataState {

        sealed interface Metric : Parcelable {
            @Parcelize
            object NoMetric : Metric

            @Parcelize
            data class Balance(val value: ClientDecimal, val currencyCode: String) : Metric

            @Parcelize
            data class Equity(val value: ClientDecimal, val currencyCode: String) : Metric
        }
    }

    /**
     * Every Input sent through actions is passed to reduce.
     */
    val actions = input(::reduce)

    init {
        launchInAttachedScope {
            currAccount.currentAccount
                .map { account ->
                    account.run {
                        // Cash accounts show their balance, margin accounts their equity
                        val metric = when (cashType) {
                            // An unknown cash type yields NoMetric, which carries neither a value
                            // nor a currency code.
                            CashType.UNKNOWN -> Data.Metric.NoMetric
                            // firstOrNull takes the first BALANCE entry if there are several; if
                            // there is none the value is NaN, so a cash account listing only
                            // EQUITY becomes Balance(NaN, currency code).
                            CashType.CASH -> Data.Metric.Balance(
                                accountMetrics.firstOrNull { it.key == AccountMetricKey.BALANCE }?.value ?: NaN,
                                displayCurrency.currencyCode
                            )
                            // Same lookup for EQUITY, with NaN as the fallback when no entry
                            // matches.
                            CashType.MARGIN -> Data.Metric.Equity(
                                accountMetrics.firstOrNull { it.key == AccountMetricKey.EQUITY }?.value ?: NaN,
                                displayCurrency.currencyCode
                            )
                        }
                        Data(metric, platformType, cashType)
                    }
                }
                .collect(::data)
        }
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            Input.Refresh -> {
                // The click is tracked before Navigate is sent, so the event is recorded first.
                analytics.trackEvent(AccountToolbarClick)
                send(Output.Navigate)
            }
        }
    }
}
