/*
 * Starts the accounts store by sending one LoadAccounts action. Each Bootstrapper call is
 * forwarded to an inner coroutine bootstrapper, so init must hand it the consumer before invoke
 * can dispatch.
 */
package com.fenvetro.aurora.mobile.common.feature.accounts

import com.arkivanov.mvikotlin.core.store.Bootstrapper
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineBootstrapper

class AccountsBootstrapper : Bootstrapper<LoadAccountsAction> {

    private val bootstrapper: Bootstrapper<LoadAccountsAction> = coroutineBootstrapper {
        dispatch(LoadAccountsAction.LoadAccounts.INSTANCE)
    }

    override fun init(actionConsumer: (LoadAccountsAction) -> Unit) {
        bootstrapper.init(actionConsumer)
    }

    override fun dispose() {
        bootstrapper.dispose()
    }

    override fun invoke() {
        bootstrapper.invoke()
    }
}
