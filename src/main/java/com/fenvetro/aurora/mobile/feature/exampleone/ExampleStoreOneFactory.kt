/*
 * Builds an ExampleStore whose Store members all delegate to a store made by StoreFactory,
 * starting from State.Idle and wired with ExampleBootstrapper, ExampleReducer and an executor
 * factory.
 */
package com.fenvetro.aurora.mobile.feature.exampleone

import app.core.ManyExamplesUseCase
import app.core.State
import app.core.Store
import app.core.StoreFactory

class ExampleStoreOneFactory(
        private val manyExamplesUseCase: ManyExamplesUseCase,
        private val storeFactory: StoreFactory) {

    fun create(): ExampleStore {
        // Each create call builds a separate store; the executor lambda makes a new
        // ExampleExecutor, and every executor shares the same use case.
        return object : ExampleStore,
                Store<ExampleStore.ExampleIntent, State<ExampleStore.ExampleState>, ExampleStore.Label> by
                storeFactory.create(
                        name = "ExampleStoreOne",
                        initialState = State.Idle,
                        bootstrapper = ExampleBootstrapper(),
                        executorFactory = {
                            ExampleExecutor(manyExamplesUseCase)
                        },
                        reducer = ExampleReducer()) {
            // Runs once, when the anonymous object is built, and logs the factory and the new
            // store.
            init {
                println("ExampleStoreTwoFactory: ${this@ExampleStoreOneFactory}, created store: $this")
            }
        }
    }
}
