package com.fenvetro.dxmarket.client.util

import app.core.DxMarketAppComponent
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.pipestone.api.util.ListTO
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The accounts that the trading screens show: the latest accounts feed data, written through
 * update and read by the screens.
 */
class AccountModelDataHolder(private val component: DxMarketAppComponent) {

    private val accounts = BehaviorSubject.createDefault<List<AccountTO>>(emptyList())

    fun update(accounts: List<AccountTO>) {
        this.accounts.onNext(accounts)
    }

    fun getAccounts(): List<AccountTO> = accounts.value ?: emptyList()

    fun accounts(): Observable<List<AccountTO>> = accounts

    fun getAccountModel(): AccountModel = AccountModel(ListTO(getAccounts()))

    /** The accounts as the order editor reads them. */
    class AccountModel(val account: ListTO<AccountTO>)

    /** The holder is its own provider of accounts. */
    fun accountsProvider(): AccountModelDataHolder = this

    fun findAccountById(id: Int): AccountTO? = getAccounts().firstOrNull { it.key.id == id }
}
