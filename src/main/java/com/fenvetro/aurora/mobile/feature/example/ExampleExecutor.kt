/*
 * Turns store actions and user events into coroutine work whose results become reducer messages
 * and one-off effects. Initial loading streams examples from the multi-example use case into
 * ExampleLoaded messages. A Click fetches a single example, updates state through the same
 * message, then publishes a one-time effect naming it. All work runs in the executor's scope on
 * the main context.
 */
package com.fenvetro.aurora.mobile.feature.example

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.fenvetro.aurora.mobile.feature.example.ExampleContract.ExampleData
import app.core.GetManyExamplesUseCase
import app.core.GetSingleExampleUseCase
import app.core.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class ExampleExecutor(
    private val manyExamplesUseCase: GetManyExamplesUseCase,
    private val singleExampleUseCase: GetSingleExampleUseCase,
    mainContext: CoroutineContext = Dispatchers.Main,
) : CoroutineExecutor<ExampleContract.ExampleEvent, ExampleAction, State<ExampleData>, ExampleMessage, ExampleContract.ExampleEffect>(
    mainContext = mainContext
) {

    override fun executeAction(action: ExampleAction) {
        when (action) {
            is ExampleAction.LoadInitialData -> {
                scope.launch {
                    // Each emitted example becomes one ExampleLoaded message; collectLatest
                    // cancels an older emission's handler if a newer one arrives first.
                    manyExamplesUseCase().collectLatest { currentExample ->
                        dispatch(ExampleMessage.ExampleLoaded(currentExample))
                    }
                }
            }
        }
    }

    override fun executeIntent(intent: ExampleContract.ExampleEvent) {
        when (intent) {
            is ExampleContract.ExampleEvent.Click -> {
                scope.launch {
                    val example = singleExampleUseCase()
                    // Dispatching before publishing lets the reducer apply the new example before
                    // observers receive the effect that names it.
                    dispatch(ExampleMessage.ExampleLoaded(example))
                    publish(
                        ExampleContract.ExampleEffect.OneTimeMessage("One time event: ${example.name}"))
                }
            }
            else -> {}
        }
    }
}
