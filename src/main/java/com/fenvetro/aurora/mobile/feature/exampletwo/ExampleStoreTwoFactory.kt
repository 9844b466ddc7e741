/*
 * Builds an MVIKotlin store that turns ticks from the use case into data state and turns a Close
 * intent into a Close label. Because autoInit is false, the caller must call init() before the
 * bootstrapper dispatches Action. That Action starts collecting ticks, and each tick is logged,
 * wrapped in Message.Ticked and reduced into the state.
 */
package com.fenvetro.aurora.mobile.feature.exampletwo

import app.core.Action
import app.core.DataState
import app.core.ManyExamplesUseCase
import app.core.State
import app.core.transformData
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineBootstrapper
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Every create() call builds a new store, and all of them share the same use case and store
 * factory.
 */
internal class ExampleStoreTwoFactory(
    private val manyExamplesUseCase: ManyExamplesUseCase,
    private val storeFactory: StoreFactory,
) {

    /**
     * The initial state is cast to DataState of Data, so the store starts with no data until the
     * first tick arrives.
     */
    fun create(): ExampleStoreTwo =
        object : ExampleStoreTwo, Store<ExampleStoreTwo.Intent, DataState<ExampleStoreTwo.Data>, ExampleStoreTwo.Label> by storeFactory.create(
            name = "ExampleStoreTwo",
            autoInit = false,
            initialState = State.Initial as DataState<ExampleStoreTwo.Data>,
            bootstrapper = coroutineBootstrapper { dispatch(Action) },
            executorFactory = coroutineExecutorFactory<ExampleStoreTwo.Intent, Action, DataState<ExampleStoreTwo.Data>, Message, ExampleStoreTwo.Label> {
                onAction<Action> {
                    // The collection runs in the executor's coroutine scope, so it continues until
                    // the store is disposed.
                    launch {
                        manyExamplesUseCase
                            .ticks()
                            .onEach { tick ->
                                println("StoreTwo, manyExamplesUseCase: $manyExamplesUseCase, tick: $tick")
                            }
                            .map { Message.Ticked(it) }
                            .collect(::dispatch)
                    }
                }
                onIntent<ExampleStoreTwo.Intent.Close> {
                    // Only a label is published here; the state is unchanged.
                    publish(ExampleStoreTwo.Label.Close)
                }
            },
            reducer = { msg: Message ->
                when (msg) {
                    // Starts from the initial data when there is none yet, otherwise updates the current value.
                    is Message.Ticked -> transformData(ExampleStoreTwo.Data.initial.copy(initialValue = msg.tick.value)) {
                        // If a later tick carries 5, initialValue keeps its first value and
                        // currentValue becomes 5.
                        copy(currentValue = msg.tick.value)
                    }
                }
            },
        ) {
            init {
                // This runs once the delegated store has been created.
                println("ExampleStoreTwoFactory: ${this@ExampleStoreTwoFactory}, created store: $this")
            }
        }
}
