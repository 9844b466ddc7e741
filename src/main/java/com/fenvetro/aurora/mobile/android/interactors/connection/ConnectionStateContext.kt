/*
 * Holds the current connection state and routes transport events, selected environment changes and
 * app pause and resume calls to it, each in a coroutine launched in the given scope. The first
 * state is whatever the disconnected provider returns. State changes go through switch, which
 * publishes the new state before launching its onApply and then reports a label. Because
 * collectLatest is used, a new transport event or environment value cancels a handler still
 * running for the previous one.
 */
package com.fenvetro.aurora.mobile.android.interactors.connection

import app.core.ConnectionRecovery
import app.core.LoggerFactory
import app.core.ApiTransport
import app.core.PipeState
import app.core.Reporter
import app.core.Settings
import dagger.Lazy as StateProvider
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ConnectionStateContext(
    private val scope: CoroutineScope,
    private val disconnected: StateProvider<ConnectionState>,
    private val pipes: ApiTransport,
    private val envs: EnvInteractor,
    private val reporter: Reporter,
) : Settings {

    private val logger = LoggerFactory.createLogger(this::class.java.simpleName)

    /**
     * by lazy defers disconnected.get() until the state is first read or written.
     */
    private val currState by lazy { MutableStateFlow(disconnected.get()) }

    override fun state(): StateFlow<ConnectionState> = currState

    init {
        // Forward transport events to the current state
        scope.launch {
            pipes.connectionState().toFlow().collectLatest { state ->
                when (state) {
                    // Open goes to onDisconnected, Failed goes to onError with its exception, and
                    // Lost goes to onReconnecting, always on whichever state is current when the
                    // event arrives.
                    PipeState.Open -> currState.value.onDisconnected()
                    is PipeState.Failed -> currState.value.onError(state.exception)
                    PipeState.Lost -> currState.value.onReconnecting()
                    else -> {
                        // no op by default
                    }
                }
            }
        }

        // Report the selected environment and notify the current state when it changes
        scope.launch {
            envs.observeSelected()
                .onEach {
                    // Runs for every emitted environment, including the value present at
                    // subscription, because it sits before drop(1).
                    reporter.reportParams(
                        "selected_env_address" to it.address,
                        "selected_env_api_version" to it.api.toString()
                    )
                }
                .drop(1)
                .collectLatest {
                    // Only selections after the first reach this point, so the initial environment
                    // does not trigger a reconnect.
                    currState.value.onSuspended()
                }
        }
    }

    fun onAppPaused() {
        scope.launch {
            // Pausing is forwarded to onConnected of the current state; in Connected this switches
            // to the disconnected state.
            currState.value.onConnected()
        }
    }

    fun onAppResumed() {
        scope.launch {
            currState.value.onConnecting()
        }
    }

    @JvmName("setState")
    fun switch(state: ConnectionState) {
        // The label is chosen by runtime type; any other implementation uses its class simple
        // name, so a state class named Foo is logged and reported as Foo.
        val stateName = when (state) {
            is ConnectionStateImpl -> "disconnected"
            is ConnectionRecovery -> "connecting"
            is Connected -> "connected"
            else -> state::class.java.simpleName
        }
        logger.debug("Switching connection state to: $stateName")
        // The state is published before onApply is launched, so a switch made from inside onApply
        // replaces this state afterwards.
        currState.value = state
        scope.launch {
            // applied after the new state was published
            state.onApply()
        }
        reporter.report("connection_state", stateName)
    }

    companion object
}
