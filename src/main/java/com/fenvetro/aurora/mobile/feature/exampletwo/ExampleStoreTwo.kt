package com.fenvetro.aurora.mobile.feature.exampletwo

import app.core.DataState
import app.core.Example
import app.core.Store

/** The second example store: keeps the first and the latest tick of the example stream. */
interface ExampleStoreTwo : Store<ExampleStoreTwo.Intent, DataState<ExampleStoreTwo.Data>, ExampleStoreTwo.Label> {
    sealed interface Intent {
        object Close : Intent
    }

    sealed interface Label {
        object Close : Label
    }

    data class Data(val initialValue: String, val currentValue: String) {
        companion object {
            val initial = Data("", "")
        }
    }
}

internal sealed interface Message {
    data class Ticked(val tick: Example) : Message
}
