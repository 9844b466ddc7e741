/*
 * Turns store inputs into messages and labels: the Start action collects the use case's flow and
 * dispatches each tick as a TickMessage, and StartIntent dispatches an increment, then publishes
 * Done, for ExampleReducer to handle.
 */
package com.fenvetro.aurora.mobile.feature.exampleone

import app.core.BaseExecutor
import app.core.ManyExamplesUseCase
import com.fenvetro.aurora.mobile.feature.exampleone.ExampleMessage.IncrementMessage
import com.fenvetro.aurora.mobile.feature.exampleone.ExampleMessage.TickMessage
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ExampleExecutor(private val manyExamplesUseCase: ManyExamplesUseCase) :
    BaseExecutor<ExampleAction, ExampleStore.ExampleIntent, ExampleMessage, ExampleStore.Label>() {
    override fun executeAction(action: ExampleAction) {
        when (action) {
            // Collection runs inside scope, so it lasts until the flow completes or the scope is
            // cancelled; onEach logs each value before collect dispatches it.
            ExampleAction.Start -> scope.launch {
                manyExamplesUseCase().onEach {
                    println("StoreOne, manyExamplesUseCase: $manyExamplesUseCase, tick: $it")
                }.collect {
                    dispatch(TickMessage(tick = it))
                }
            }
        }
    }

    override fun executeIntent(intent: ExampleStore.ExampleIntent) {
        when (intent) {
            ExampleStore.ExampleIntent.StartIntent -> {
               // Dispatched before the Done label is published.
               dispatch(IncrementMessage)
               publish(ExampleStore.Label.Done)
            }
        }
    }
}
