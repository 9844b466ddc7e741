/*
 * Tracks the account chosen by CurrentAccountInteractor and exposes its data as an Observable.
 * Each accounts emission from AccountsRepo is matched against the current account id. The matching
 * account's cash type, stake type and currency code are cached in fields, so synchronous readers
 * see the last observed values. These fields keep their defaults until the Observable is
 * subscribed and emits.
 */
package com.fenvetro.dxmarket.client.application

import app.core.SelectedAccountModel
import app.core.OptionalValue
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.StakeType
import com.fenvetro.dxmarket.client.extensions.presentOf
import io.reactivex.Observable
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.runBlocking

internal class SelectedAccountModelImpl(
    private val accountsRepo: AccountsRepo,
    private val currentAccountInteractor: CurrentAccountInteractor,
) : SelectedAccountModel {

    // Read again on every access, so the currently selected account is always used
    private val accountId: Int
        get() = runBlocking { currentAccountInteractor.currentAccountId.firstOrNull() ?: NO_ACCOUNT_ID }

    override var cashType: CashType = CashType.UNKNOWN
        private set

    override var accountNumber: String = ""
        private set

    private var stakeType: StakeType = StakeType.UNKNOWN

    override fun observeSelectedAccount(): Observable<OptionalValue<AccountData>> {
        return accountsRepo.observeAccounts()
            .map { it.accounts }
            .asObservable()
            .map { accounts ->
                val currentAccount = accounts.firstOrNull { it.key.id == accountId }.presentOf()
                cashType = if (currentAccount.isPresent) currentAccount.value.cashType else CashType.UNKNOWN
                stakeType = if (currentAccount.isPresent) currentAccount.value.stakeType else StakeType.UNKNOWN
                // accountNumber is filled from the account currency's code and reset to an empty
                // string when nothing matches.
                accountNumber = if (currentAccount.isPresent) currentAccount.value.accountCurrency.currencyCode else ""
                // An absent value is emitted rather than filtered out, so subscribers also see the
                // selection vanish.
                currentAccount
            }
    }

    companion object {
        private const val NO_ACCOUNT_ID = 0
    }
}
