/*
 * Implements the display-currency use case by storing an account's chosen currency string in the
 * accounts preferences repository.
 */
package com.fenvetro.aurora.mobile.common.domain.accounts

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.core.AccountsPrefsRepo
import app.core.SetDisplayCurrencyUseCase

class SetDisplayCurrencyUseCaseImpl(
    private val accountsPrefsRepo: AccountsPrefsRepo,
    private val io: CoroutineDispatcher
) : SetDisplayCurrencyUseCase {

    override suspend fun setDisplayCurrency(accountId: Long, currency: String) {
        // Runs the repository write on the injected dispatcher, so main-thread callers suspend
        // rather than block.
        withContext(io) {
            accountsPrefsRepo.setDisplayCurrency(accountId, currency)
        }
    }
}
