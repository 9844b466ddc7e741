package com.fenvetro.aurora.mobile.android.presentation.base.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Base class for view models
 *
 * @param S the type of the state
 * @param E the type of the events sent to the screen
 * @param initialState initial state of the [StateViewModel]
 */
abstract class StateViewModel<S, E>(initialState: S) : ViewModel() {
    private val state = MutableStateFlow(initialState)

    /**
     * A rendezvous channel: send suspends until a collector takes the event, and each event
     * reaches only one collector of events.
     */
    private val actions = Channel<Any>()
    val events: Events<E> = Events(actions)

    val stateFlow: StateFlow<S>
        get() = state

    /**
     * Suspend function that collects [flow]
     * and updates the model state on each incoming
     * value by [reducer] function.
     */
    suspend fun <T> collectLatestToState(
        flow: Flow<T>,
        reducer: (T, S) -> S
    ) = flow.collectLatest { value ->
        updateState { reducer(value, this) }
    }

    /**
     * Collects the receiver flow into the state, as [collectLatestToState] does.
     */
    @JvmName("collectLatestToStateOf")
    suspend fun <T> Flow<T>.collectLatestToState(reducer: (T, S) -> S) =
        collectLatestToState(this, reducer)

    /**
     * Function that sends [Unit] to the events of the receiver model.
     */
    suspend fun StateViewModel<*, *>.sendUnit() = send(Unit)

    /**
     * Function that sends an object to [events].
     */
    suspend fun send(action: Any) {
        actions.send(action)
    }

    /**
     * Function that takes current model state in
     * the model's scope and performs [stateFun] action.
     */
    fun last(stateFun: suspend S.() -> Unit) {
        // The state is read when the coroutine runs, so it may differ from the state at the time
        // last was called.
        launchInScope { stateFun(state.value) }
    }

    /**
     * Same as [last], with the state passed as the parameter of [block].
     */
    fun withLatestState(block: suspend (S) -> Unit) {
        launchInScope { block(state.value) }
    }

    /**
     * Function that launches [block] in the model's scope.
     */
    fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(block = block)

    /**
     * Same as [launchInScope]: the job ends with the model's scope.
     */
    fun launchInAttachedScope(block: suspend CoroutineScope.() -> Unit): Job = launchInScope(block)

    /**
     * Same as [launchInScope].
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launchInScope(block)

    /**
     * Function that updates current model state.
     */
    fun setState(newState: S) {
        state.update { newState }
    }

    /**
     * Function that updates current model state by action.
     */
    fun updateState(stateFun: S.(S) -> S) {
        // update may rerun stateFun when another thread changes the state at the same moment, so
        // stateFun must have no side effects.
        state.update { stateFun(it, it) }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the channel ends events collectors and makes pending or later send calls
        // fail.
        actions.cancel()
    }
}
