/*
 * Applies executor messages to the wrapped ExampleState: a tick stores its value, and an increment
 * adds one to count.
 */
package com.fenvetro.aurora.mobile.feature.exampleone

import app.core.Reducer
import app.core.State
import app.core.transformData
import com.fenvetro.aurora.mobile.feature.exampleone.ExampleMessage.IncrementMessage
import com.fenvetro.aurora.mobile.feature.exampleone.ExampleMessage.TickMessage

class ExampleReducer : Reducer<State<ExampleStore.ExampleState>, ExampleMessage> {
    override fun State<ExampleStore.ExampleState>.reduce(msg: ExampleMessage) = when (msg) {
        is TickMessage -> transformData(ExampleStore.ExampleState.InitialState.create()) {
            // Positional copy: the tick's value goes in first, and count is kept unchanged.
            copy(msg.tick.value, count)
        }
        is IncrementMessage -> transformData(ExampleStore.ExampleState.InitialState.create()) {
            // For example, a count of 3 becomes 4.
            copy(count = count + 1)
        }
    }
}
