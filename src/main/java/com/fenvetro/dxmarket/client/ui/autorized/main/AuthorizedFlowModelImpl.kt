package com.fenvetro.dxmarket.client.ui.autorized.main

import app.core.AuthorizedFlowModel
import app.core.ChartFeedKeys
import app.core.Authorized
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO
import kotlinx.coroutines.rx2.asObservable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers

class AuthorizedFlowModelImpl(
    private val scope: AuthorizedScope,
    private val onLoggedOut: () -> Unit
) : AuthorizedFlowModel {

    /**
     * Collects the subscriptions made in onPostLogin; logout hands this same holder to clear() before
     * notifying onLoggedOut.
     */
    private val disposables = CompositeDisposable()

    override fun onPostLogin() {
        // Each request type is sent once per onPostLogin call, each under its own ChartFeedKeys
        // entry.
        scope.c().b().getFeed<Any>(ChartFeedKeys.c).subscribe(AccountsRequestTO())
        scope.c().b().getFeed<Any>(ChartFeedKeys.b).subscribe(OrdersRequestTO())
        scope.c().b().getFeed<Any>(ChartFeedKeys.a).subscribe(PositionsRequestTO())

        // The active watchlist's content feed stays subscribed for the whole session.
        disposables.add(scope.f().current.subscribe())
        // Any auth state other than Authorized ends the authorized session
        disposables.add(scope.authStateAware.getState().asObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it !is Authorized }
            .subscribe { logout() }
        )

    }

    private fun logout() {
        disposables.clear()
        onLoggedOut()
    }
}
