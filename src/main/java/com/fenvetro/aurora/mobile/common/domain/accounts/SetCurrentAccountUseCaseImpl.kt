/*
 * Switches the current account by marking it selected in the accounts repo, then storing its id as
 * the current id.
 */
package com.fenvetro.aurora.mobile.common.domain.accounts

import app.core.AccountsRepo
import app.core.CurrentAccountRepo
import app.core.SetCurrentAccountUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Implementation of [SetCurrentAccountUseCase]
 */
class SetCurrentAccountUseCaseImpl(
    private val currentAccountRepo: CurrentAccountRepo,
    private val accountsRepo: AccountsRepo,
    private val appScope: CoroutineScope,
    private val io: CoroutineDispatcher,
) : SetCurrentAccountUseCase {

    override suspend fun invoke(accountId: Long) {
        // The writes run in appScope, so they continue even if the caller is cancelled. await
        // still suspends the caller until they finish and rethrows any failure.
        appScope.async(io) {
            accountsRepo.selectAccount(accountId)
            // This runs only after selectAccount returns without throwing.
            currentAccountRepo.setCurrentAccountId(accountId)
        }.await()
    }
}
