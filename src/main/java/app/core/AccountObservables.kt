package app.core

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import io.reactivex.Observable

/** The accounts of the signed-in user as the account feed keeps them. */
interface AccountObservables {
    val accountDataObservable: Observable<List<AccountData>>

    fun accounts(): Observable<List<AccountData>> = accountDataObservable
}
