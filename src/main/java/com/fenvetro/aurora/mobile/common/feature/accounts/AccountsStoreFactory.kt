/*
 * Builds the accounts feature's store by delegating every Store member to the store that the
 * injected StoreFactory creates. That store starts in State.Initial, is named "AccountsStore" and
 * is given autoInit = false, a new bootstrapper and reducer, and an executor factory. The
 * constructor's six account and display-currency use cases are held only so the executor factory
 * can pass them to each AccountsExecutor it builds.
 */
package com.fenvetro.aurora.mobile.common.feature.accounts

import app.core.AccountsState
import app.core.GetAccountsMetricsUseCase
import app.core.GetAccountsUseCase
import app.core.GetCurrentAccountUseCase
import app.core.GetDisplayCurrenciesUseCase
import app.core.SetCurrentAccountUseCase
import app.core.SetDisplayCurrencyUseCase
import app.core.State
import app.core.Store
import app.core.StoreFactory

class AccountsStoreFactory(
    private val storeFactory: StoreFactory,
    private val getAccountsUseCase: GetAccountsUseCase,
    private val getAccountsMetricsUseCase: GetAccountsMetricsUseCase,
    private val getCurrentAccountUseCase: GetCurrentAccountUseCase,
    private val getDisplayCurrenciesUseCase: GetDisplayCurrenciesUseCase,
    private val setCurrentAccountUseCase: SetCurrentAccountUseCase,
    private val setDisplayCurrencyUseCase: SetDisplayCurrencyUseCase,
) {
    /**
     * Each call builds a separate store. The anonymous object has an empty body, so it compiles
     * only while AccountsStore declares no abstract member that the delegated Store does not
     * already provide.
     */
    fun create(): AccountsStore =
        object : AccountsStore, Store<AccountsStore.AccountsAction, AccountsState, AccountsStore.AccountsEvent> by storeFactory.create(
            name = "AccountsStore",
            autoInit = false,
            initialState = State.Initial,
            bootstrapper = AccountsBootstrapper(),
            executorFactory = {
                // The executor's first parameter keeps its default value
                AccountsExecutor(
                    getAccountsUseCase = getAccountsUseCase,
                    getAccountsMetricsUseCase = getAccountsMetricsUseCase,
                    getCurrentAccountUseCase = getCurrentAccountUseCase,
                    getDisplayCurrenciesUseCase = getDisplayCurrenciesUseCase,
                    setCurrentAccountUseCase = setCurrentAccountUseCase,
                    setDisplayCurrencyUseCase = setDisplayCurrencyUseCase
                )
            },
            reducer = AccountsReducer(),
        ) {}
}
