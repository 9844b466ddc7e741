/*
 * Builds the example feature's MVIKotlin store from State.Initial, wiring the bootstrapper, a new
 * executor holding both use cases, and the reducer, then exposes it as an ExampleContract.
 */
package com.fenvetro.aurora.mobile.feature.example

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.fenvetro.aurora.mobile.feature.example.ExampleContract.ExampleData
import app.core.GetManyExamplesUseCase
import app.core.GetSingleExampleUseCase
import app.core.State

class ExampleStoreFactory(
    private val manyExamplesUseCase: GetManyExamplesUseCase,
    private val singleExampleUseCase: GetSingleExampleUseCase,
    private val storeFactory: StoreFactory,
) {

    fun createStore(): ExampleContract {
        val storeImpl = storeFactory.create(
            name = "ExampleStore",
            autoInit = false,
            initialState = State.Initial,
            bootstrapper = LoadInitialDataCommand(),
            executorFactory = { ExampleExecutor(manyExamplesUseCase, singleExampleUseCase) },
            reducer = ExampleReducer(),
        )

        // Delegating Store to storeImpl lets this object satisfy ExampleContract.
        return object : ExampleContract, Store<ExampleContract.ExampleEvent, State<ExampleData>, ExampleContract.ExampleEffect> by storeImpl {}
    }
}
