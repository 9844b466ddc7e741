package com.fenvetro.aurora.mobile.common.data.accounts

import app.core.AccountDataSourceContract
import app.core.AccountsRepo
import app.core.Mapper
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.pipes.coroutines.toDuplexFlow
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Subscribes to the server's account list and maps each update through the accountList mapping.
 */
class AccountsRepoImpl(
    private val api: AccountDataSourceContract,
    private val mapper: Mapper,
) : AccountsRepo {

    @Suppress("UNCHECKED_CAST")
    override val accounts: Flow<List<Account>>
        get() = toDuplexFlow(api.accounts(), flowOf(AccountsRequestTO()))
            .map { mapper.map(it, List::class) as List<Account> }

    /**
     * Only an account of the user's list can be selected; any other id throws
     * IllegalArgumentException.
     */
    override suspend fun selectAccount(accountId: Long) {
        require(accounts.first().any { it.accountId == accountId }) { "Unknown account $accountId" }
    }
}
