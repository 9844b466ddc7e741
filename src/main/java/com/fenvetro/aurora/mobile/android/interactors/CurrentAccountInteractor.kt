/*
 * Tracks which account is current and reports it to the reporter. A stored nullable id is narrowed
 * to Int and matched against the repo's account list. set and onPostLogin write the id, then
 * report the first account that results.
 */
package com.fenvetro.aurora.mobile.android.interactors

import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountKey
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType

import app.core.CurrentAccountRepo
import app.core.Reporter
import app.core.SetCurrentAccountUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import kotlinx.coroutines.flow.distinctUntilChanged

class CurrentAccountInteractor(
    private val reporter: Reporter,
    private val currentAccountRepo: CurrentAccountRepo,
    private val accountsRepo: AccountsRepo,
    private val setCurrentAccountUseCase: SetCurrentAccountUseCase
) {

    val currentAccountId: Flow<Int?> get() {
        // toInt keeps only the low 32 bits of a Long outside the Int range rather than failing. A
        // null id stays null and later falls back to the first account.
        return currentAccountRepo.currentAccountId.map { id ->
            id?.toInt()
        }
    }

    /**
     * Returns the account with the current account id,
     * or the first account of the list by default
     */
    val currentAccount: Flow<AccountData> get() {
        // combine emits once both sources have emitted, then again on each change of either one.
        // accounts.first() throws if the list is empty, and distinctUntilChanged drops consecutive
        // equal accounts.
        return combine(currentAccountId, accountsRepo.observeAccounts().map { it.accounts }) { id, accounts ->
            //account with the current id or just the first account
            accounts.firstOrNull { it.key.id == id } ?: accounts.first()
        }.distinctUntilChanged()
    }

    /**
     * Sets the current account and reports it
     */
    suspend fun set(key: AccountKey) {
        setCurrentAccountUseCase(key.id.toLong())
        // first() suspends until both sources have emitted. If the stored id matches no listed
        // account, the first account in the list is reported instead.
        this.reportAccount(currentAccount.first())
    }

    /**
     * Stores the current account id after login and reports the account
     */
    suspend fun onPostLogin(id: Int) {
        currentAccountRepo.setCurrentAccountId(id.toLong())
        this.reportAccount(currentAccount.first())
    }

    /**
     * Each when is used as an expression, so it must name every enum value. Adding a value to
     * CashType or PlatformType needs a new branch here.
     */
    fun reportAccount(account: AccountData) {
        reporter.report(
            "account_id" to account.key.id.toString(),
            "account_cash_type" to when (account.cashType) {
                CashType.UNKNOWN -> "unknown"
                CashType.CASH -> "cash"
                CashType.MARGIN -> "margin"
            },
            "account_platform_type" to when (account.platformType) {
                PlatformType.DEMO -> "demo"
                PlatformType.LIVE -> "live"
                PlatformType.UNKNOWN -> "unknown"
            }
        )
    }
}
