/*
 * Folds each ExampleLoaded message into state by copying the example's name into the data and
 * advancing a load counter.
 */
package com.fenvetro.aurora.mobile.feature.example

import com.arkivanov.mvikotlin.core.store.Reducer
import com.fenvetro.aurora.mobile.feature.example.ExampleContract.ExampleData
import app.core.State
import app.core.transformData

internal class ExampleReducer
    : Reducer<State<ExampleData>, ExampleMessage> {

    override fun State<ExampleData>.reduce(msg: ExampleMessage): State<ExampleData> = when (msg) {
        is ExampleMessage.ExampleLoaded -> {
            transformData(ExampleData.getDefault()) {
                // Example: a counter of 4 becomes 5, while Int.MAX_VALUE wraps to 1.
                copy(
                    msg.example.name,
                    // Start over at 1 instead of overflowing
                    if (counter != Int.MAX_VALUE) counter + 1 else 1
                )
            }
        }
    }
}
