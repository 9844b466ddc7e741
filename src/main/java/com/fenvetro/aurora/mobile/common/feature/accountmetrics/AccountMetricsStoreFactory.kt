/*
 * Builds the account metrics store by wiring the bootstrapper, executor and reducer into
 * MVIKotlin's store factory with the initial state.
 */
package com.fenvetro.aurora.mobile.common.feature.accountmetrics

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.fenvetro.aurora.mobile.common.feature.accountmetrics.AccountMetricsStore.CellAction
import com.fenvetro.aurora.mobile.common.feature.accountmetrics.AccountMetricsStore.State
import app.core.GetAccountMetricsUseCase
import app.core.GetCurrentAccountUseCase

class AccountMetricsStoreFactory(
    private val storeFactory: StoreFactory,
    private val getCurrentAccountUseCase: GetCurrentAccountUseCase,
    private val getAccountMetricsUseCase: GetAccountMetricsUseCase,
) {
    fun create(): AccountMetricsStore {
        // autoInit is false, so the caller must call init() on the returned store before the
        // bootstrapper dispatches the load command and metrics start flowing.
        val store = storeFactory.create(
            name = "AccountMetricsStore",
            autoInit = false,
            initialState = State.INITIAL,
            bootstrapper = AccountMetricsBootstrapper(),
            executorFactory = {
                AccountMetricsExecutor(
                    getCurrentAccountUseCase = getCurrentAccountUseCase,
                    getAccountMetricsUseCase = getAccountMetricsUseCase
                )
            },
            reducer = AccountMetricsReducer()
        )
        // Delegation exposes the generic store under the feature's own interface without adding
        // behaviour, and the label type Nothing means it publishes no labels.
        return object : AccountMetricsStore, Store<CellAction, State, Nothing> by store {}
    }
}
