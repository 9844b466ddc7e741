package com.fenvetro.aurora.mobile.common.domain.accounts

import app.core.AccountsRepo
import app.core.CurrentAccountRepo
import app.core.GetCurrentAccountUseCase
import com.fenvetro.aurora.mobile.model.accounts.Account
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

internal class GetCurrentAccountUseCaseImpl(
    private val currentAccountRepo: CurrentAccountRepo,
    private val accountsRepo: AccountsRepo,
    private val io: CoroutineDispatcher,
) : GetCurrentAccountUseCase {

    override fun invoke(): Flow<Account> {
        // Emits only after both sources have emitted. An unknown current id falls back to the
        // first account, and an empty account list (which logs out) emits nothing.
        return combine(
            flow = currentAccountRepo.currentAccountId,
            flow2 = accountsRepo.accounts,
        ) { currentAccountId, accounts ->
            accounts.firstOrNull { it.id == currentAccountId } ?: accounts.firstOrNull()
        }.filterNotNull().flowOn(io)
    }
}
