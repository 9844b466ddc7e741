/*
 * Exposes the repository's account list as a flow; flowOn moves only the upstream collection onto
 * the injected io dispatcher, while the collector keeps its own context.
 */
package com.fenvetro.aurora.mobile.common.domain.accounts

import app.core.AccountsRepo
import app.core.GetAccountsUseCase
import com.fenvetro.aurora.mobile.model.accounts.Account
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetAccountsUseCaseImpl(
    private val accountsRepo: AccountsRepo,
    private val io: CoroutineDispatcher,
) : GetAccountsUseCase {

    override fun invoke(): Flow<List<Account>> = accountsRepo.accounts.flowOn(io)
}
