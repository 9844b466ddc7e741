package com.fenvetro.aurora.mobile.android.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.navigation.NavController
import app.core.ResultWrapper
import com.fenvetro.aurora.mobile.android.presentation.base.vm.StateViewModel

// Navigates to the route mapped from a view model result, or back when there is none.
@Composable
fun Screen(
    vm: StateViewModel,
    navController: NavController,
    resultRoute: suspend (result: Any?) -> Route? = { null },
    content: @Composable (Any?) -> Unit
) {
    Screen(
        vm = vm,
        onResult = {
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
fun Screen(
    vm: StateViewModel,
    onResult: suspend (result: Any?) -> Unit = { },
    content: @Composable (Any?) -> Unit
) {
    // Each event is wrapped so that equal consecutive events still restart the effect.
    val eventFlowResult by produceState<ResultWrapper?>(null) {
        vm.events.collect { event -> value = ResultWrapper(event) }
    }

    // The first run has a null key and does nothing. A new event changes the key, which cancels
    // any onResult still running for the previous event.
    LaunchedEffect(eventFlowResult) { eventFlowResult?.let { onResult(it.value) } }

    content(vm.state.collectAsState().value)
}
