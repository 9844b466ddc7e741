/*
 * Supplies the account list as an observable. It builds a feed observable of
 * AccountProvider.INSTANCE type with a single AccountsRequestTO as the request stream, then turns
 * each AccountsResponseTO into a list of AccountData.
 */
package com.fenvetro.dxmarket.client.transport.accounts

import com.fenvetro.aurora.mobile.android.repos.account.converters.toAccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.dxmarket.client.transport.base.PipestoneApi
import com.fenvetro.mobile.dxplatform.api.account.AccountProvider
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import app.core.AccountObservables
import app.core.HasFeeds
import io.reactivex.Observable

internal class PipestoneAccountObservablesApi(client: HasFeeds) : PipestoneApi(client), AccountObservables {
    /**
     * The getter runs on every access, so each read builds a new feed observable instead of
     * sharing one.
     */
    override val accountDataObservable: Observable<List<AccountData>>
        get() = createFeedObservable<AccountsResponseTO>(
            feedType = AccountProvider.INSTANCE,
            requests = Observable.just(AccountsRequestTO())
        ).map {
            // Converts every account in the response, keeping its order.
            it.accounts.toList().map { account -> account.toAccountData() }
        }
}
