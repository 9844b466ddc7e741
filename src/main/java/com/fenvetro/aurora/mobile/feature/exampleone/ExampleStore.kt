package com.fenvetro.aurora.mobile.feature.exampleone

import app.core.Example
import app.core.State
import app.core.Store

/** The first example store: counts ticks of the example stream and starts. */
interface ExampleStore : Store<ExampleStore.ExampleIntent, State<ExampleStore.ExampleState>, ExampleStore.Label> {
    sealed interface ExampleIntent {
        object StartIntent : ExampleIntent
    }

    sealed interface Label {
        object Done : Label
    }

    data class ExampleState(val value: String, val count: Int) {
        object InitialState {
            fun create() = ExampleState("", 0)
        }
    }
}

/** What the bootstrapper asks of the executor. */
sealed interface ExampleAction {
    object Start : ExampleAction
}

/** What the executor tells the reducer. */
sealed interface ExampleMessage {
    data class TickMessage(val tick: Example) : ExampleMessage

    object IncrementMessage : ExampleMessage
}
