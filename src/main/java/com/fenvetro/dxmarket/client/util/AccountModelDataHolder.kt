package com.fenvetro.dxmarket.client.util

import app.core.ChartFeedKeys
import app.core.DxMarketAppComponent
import app.core.HasAppScope
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.pipestone.api.util.ListTO
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The accounts that the trading screens show: the accounts feed of the app's server connection,
 * followed from the first read on for as long as the holder lives.
 */
class AccountModelDataHolder(private val component: DxMarketAppComponent) {

    private val accountList = BehaviorSubject.createDefault<List<AccountTO>>(emptyList())

    private val started by lazy {
        val feed = (component as HasAppScope).getAppScope().b().b().getFeed<Any>(ChartFeedKeys.ACCOUNTS)
        if (feed.currentRequest() == null) feed.setRequest(AccountsRequestTO())
        (feed.data as? AccountsResponseTO)?.let { accountList.onNext(it.accounts.toList()) }
        feed.asDataObservable().ofType(AccountsResponseTO::class.java).subscribe { accountList.onNext(it.accounts.toList()) }
    }

    fun getAccounts(): List<AccountTO> {
        started
        return accountList.value ?: emptyList()
    }

    fun accounts(): Observable<List<AccountTO>> {
        started
        return accountList
    }

    fun getAccountModel(): AccountModel = AccountModel(ListTO(getAccounts()))

    /** The accounts as the order editor reads them. */
    class AccountModel(val account: ListTO<AccountTO>)

    /** The holder is its own provider of accounts. */
    fun accountsProvider(): AccountModelDataHolder = this

    /** The accounts, looked up by id. */
    val accounts: AccountModelDataHolder get() = this

    fun findAccountById(id: Int): AccountTO? = getAccounts().firstOrNull { it.key.id == id }

    /** Where the cash type of the account the flow trades in comes from (the selected account). */
    var cashTypeSource: () -> CashType = { CashType.UNKNOWN }

    val cashType: CashType
        get() = cashTypeSource()
}

/** The cash type of the account the flow trades in, as Java-style callers read it. */
fun AccountModelDataHolder.getCashType(): CashType = cashType
