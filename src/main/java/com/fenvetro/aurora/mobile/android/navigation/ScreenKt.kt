package com.fenvetro.aurora.mobile.android.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.navigation.NavController
import app.core.ResultWrapper
import core.ErrorMessage
import com.fenvetro.aurora.mobile.android.presentation.base.vm.StateViewModel

// Navigates to the route mapped from a view model result, or back when there is none.
@Composable
fun <S, E> Screen(
    viewModel: StateViewModel<S, E>,
    navController: NavController,
    resultRoute: suspend (result: E) -> Route? = { null },
    content: @Composable (S) -> Unit
) {
    ScreenContent(
        viewModel = viewModel,
        effectHandler = {
            val destination = resultRoute(it)?.path()
            if (destination != null) {
                navController.navigate(destination)
            } else {
                // A null route, which the default resultRoute gives for every result, means
                // leaving this screen instead.
                navController.navigateUp()
            }
        },
        content = content
    )
}

@Composable
fun <S, E> ScreenContent(
    viewModel: StateViewModel<S, E>,
    effectHandler: suspend (result: E) -> Unit = { },
    content: @Composable (S) -> Unit
) {
    // Each event is wrapped so that equal consecutive events still restart the effect.
    val eventFlowResult by produceState<ResultWrapper?>(null) {
        viewModel.events.collect { event -> value = ResultWrapper(event) }
    }

    // The first run has a null key and does nothing. A new event changes the key, which cancels
    // any effectHandler still running for the previous event.
    // An error event is not the screen's: the handler that sent it has the notifier show it.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(eventFlowResult) { eventFlowResult?.takeIf { it.value !is ErrorMessage }?.let { effectHandler(it.value as E) } }

    content(viewModel.stateFlow.collectAsState().value)
}
