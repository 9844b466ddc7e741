package com.fenvetro.aurora.mobile.android.interactors.authentication

import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import app.core.GetAccountsUseCase as AccountsUseCase
import app.core.GetCurrentUserUseCase as CurrentUserUseCase

/**
 * Interactor that watches forever for empty list of accounts
 * and logs out once the list becomes empty
 */
class LogoutWatcherInteractor(
    private val getAccountsUseCase: AccountsUseCase,
    private val getCurrentUserUseCase: CurrentUserUseCase,
    private val logoutInteractor: Provider<LogoutInteractor>,
    private val appScope: CoroutineScope,
) {
    private val isWatching = AtomicBoolean(false)

    /**
     * Starts observing the accounts list. Only the first invocation takes an effect.
     */
    fun watch() {
        // getAndSet checks and flips the flag in one atomic step, so concurrent callers still
        // launch only one collector.
        if (!isWatching.getAndSet(true)) {
            appScope.launch {
                watchAccounts()
            }
        }
    }

    /**
     * Performs logout once the accounts become empty
     */
    private suspend fun watchAccounts() {
        coroutineScope {
            getCurrentUserUseCase()
                .filterNotNull()
                .flatMapLatest {
                    getAccountsUseCase()
                }
                .filter { it.isEmpty() }
                .collect {
                    // Runs on every empty emission, not just the first, and resolves the
                    // interactor only at that moment.
                    logoutInteractor.get().logout()
                }
        }
    }
}
