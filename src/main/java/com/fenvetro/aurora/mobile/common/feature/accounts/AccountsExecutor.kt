/*
 * Runs the side effects of the accounts store. The bootstrap action starts a long-lived load, and
 * user intents either go straight to the reducer or call a use case in the store's coroutine
 * scope. Loading merges four use-case flows into one Update message per change, so the reducer
 * gets accounts, metrics, currencies and the current account id together. Visibility toggles never
 * call a use case and only become an AccountsUpdate for the reducer.
 */
package com.fenvetro.aurora.mobile.common.feature.accounts

import app.core.AccountsState
import app.core.GetAccountsMetricsUseCase
import app.core.GetAccountsUseCase
import app.core.GetCurrentAccountUseCase
import app.core.GetDisplayCurrenciesUseCase
import app.core.SetCurrentAccountUseCase
import app.core.SetDisplayCurrencyUseCase
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class AccountsExecutor(
    mainContext: CoroutineContext = Dispatchers.Main,
    private val getAccountsUseCase: GetAccountsUseCase,
    private val getAccountsMetricsUseCase: GetAccountsMetricsUseCase,
    private val getCurrentAccountUseCase: GetCurrentAccountUseCase,
    private val getDisplayCurrenciesUseCase: GetDisplayCurrenciesUseCase,
    private val setCurrentAccountUseCase: SetCurrentAccountUseCase,
    private val setDisplayCurrencyUseCase: SetDisplayCurrencyUseCase,
) : CoroutineExecutor<AccountsStore.AccountsAction, LoadAccountsAction, AccountsState, AccountsUpdate, AccountsStore.AccountsEvent>(mainContext) {

    /**
     * Only LoadAccounts starts loading, and every other action is ignored. Each LoadAccounts
     * received launches another collecting coroutine.
     */
    override fun executeAction(action: LoadAccountsAction) {
        if (action is LoadAccountsAction.LoadAccounts) {
            loadData()
        }
    }

    override fun executeIntent(intent: AccountsStore.AccountsAction) {
        when (intent) {
            is AccountsStore.AccountsAction.ToggleMetricVisibility -> dispatch(
                AccountsUpdate.ToggleMetricVisibility(intent.accountId)
            )

            is AccountsStore.AccountsAction.ChangeAccount -> scope.launch {
                // The AccountChanged event is published only after this call returns, so an
                // exception here skips the event.
                setCurrentAccountUseCase(intent.account.accountId)
                publish(AccountsStore.AccountsEvent.AccountChanged(intent.account))
            }

            is AccountsStore.AccountsAction.SetDisplayCurrency -> scope.launch {
                // Nothing is dispatched here, so the reducer state changes only when a later
                // Update arrives.
                setDisplayCurrencyUseCase(intent.accountId, intent.symbol)
            }
        }
    }

    private fun loadData() {
        scope.launch {
            // combine waits until each of the four flows has emitted once. After that it emits a
            // new Update whenever any flow emits, paired with the latest values of the other
            // three.
            combine(
                getAccountsUseCase(),
                getAccountsMetricsUseCase(),
                getDisplayCurrenciesUseCase(),
                getCurrentAccountUseCase()
            ) { accounts, metrics, currency, current ->
                AccountsUpdate.Update(accounts, metrics, currency, current.accountId)
            }
                // On failure, wait and resubscribe to the sources
                .retry {
                    // The predicate returns true for every exception, so retries never stop. Each
                    // retry waits DELAY (5000 ms) and then restarts all four flows.
                    delay(DELAY)
                    true
                }
                .collect { dispatch(it) }
        }
    }

    companion object {

        private const val DELAY: Long = 5000
    }
}
