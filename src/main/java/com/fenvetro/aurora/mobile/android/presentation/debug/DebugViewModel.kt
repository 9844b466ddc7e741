/*
 * Backs a debug screen. It mirrors five feature flags, the connection state and the selected
 * server into one immutable Data state, and turns screen inputs into flag edits or one-shot
 * effects. Each source is collected in its own coroutine started in init. Each emission replaces
 * only its own field via copy, so the collectors don't overwrite one another. Inputs arrive
 * through onAction and are handled by reduce. Flag toggles only write the stored value, and the
 * screen sees the change when the matching init collector picks it up.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

import app.core.FeatureFlags
import app.core.Settings
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
import com.fenvetro.aurora.mobile.android.presentation.base.vm.StateViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine

class DebugViewModel(
    private val env: EnvInteractor,
    private val appConfig: FeatureFlags,
    private val connection: Settings,
) : StateViewModel<DebugViewModel.Data, DebugViewModel.Effect>(initialState = DebugViewModel.Data()) {

    /**
     * Pending counter reset, replaced on every DebugCounterClick so only the latest click's 600 ms
     * timer can zero the counter.
     */
    private var job: Job? = null
    /**
     * Entry point for the screen's inputs; each one is passed to reduce.
     */
    val onAction = input(::reduce)

    init {
        this.launchInScope {
            appConfig.debugFlag.get().collect { enabled ->
                updateState {
                    it.copy(
                        isDebugModeEnabled = enabled
                    )
                }
            }
        }
        this.launchInScope {
            appConfig.loginWebviewEnabled.get().collect { enabled ->
                updateState {
                    it.copy(
                        isWebViewLoginEnabled = enabled
                    )
                }
            }
        }
        this.launchInScope {
            appConfig.homeScreenEnabled.get().collect { enabled ->
                updateState {
                    it.copy(
                        isHomeScreenEnabled = enabled
                    )
                }
            }
        }
        this.launchInScope {
            appConfig.envSelectorEnabled.get().collect { enabled ->
                updateState {
                    it.copy(
                        isEnvSelectorEnabled = enabled
                    )
                }
            }
        }
        this.launchInScope {
            appConfig.simplifiedLoginEnabled.get().collect { enabled ->
                updateState {
                    it.copy(
                        isSimplifiedLoginEnabled = enabled
                    )
                }
            }
        }
        this.launchInScope {
            connection.connectionState().collect { state ->
                updateState {
                    it.copy(
                        connectionState = state
                    )
                }
            }
        }
        this.launchInScope {
            // Emits only after both flows have produced a value, then again whenever either
            // changes; while debug mode is off the selected server is hidden by mapping it to
            // null.
            combine(appConfig.debugFlag.get(), env.observeSelected()) { debugModeActive, selected ->
                if (debugModeActive) {
                    Data.SelectedEnv(
                        serverName = selected.env.name,
                        apiVersion = selected.api,
                    )
                } else {
                    null
                }
            }
                .collect { env ->
                    updateState {
                        it.copy(selectedEnv = env)
                    }
                }
        }
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            Input.AddServer -> send(Effect.AddServer)
            Input.SelectServer -> send(Effect.SelectServer)
            Input.DebugCounterClick -> {
                // The counter resets 600 ms after the last click; more than five quick clicks turn debug mode on.
                job?.cancel()
                job = launchInScope {
                    delay(600)
                    updateState {
                        it.copy(debugCounter = 0)
                    }
                }
                // Reads the counter after the reset is scheduled. Counts 0 to 5 are incremented,
                // so six quick clicks bring it to 6 and the seventh sets the debug flag instead of
                // counting further. The counter then stays at 6 until 600 ms pass without a click.
                withLatestState { state ->
                    if (state.debugCounter > 5) {
                        appConfig.debugFlag.set(true)
                    } else {
                        updateState {
                            it.copy(debugCounter = it.debugCounter + 1)
                        }
                    }
                }
            }

            Input.SwitchWebLogin -> {
                // Toggles the stored flag; Data follows through the loginWebviewEnabled collector
                // in init, and the effect is sent only after the edit call returns.
                appConfig.loginWebviewEnabled.edit {
                    !it
                }
                send(Effect.SwitchWebLogin)
            }

            Input.NewHomeScreenActive -> {
                appConfig.homeScreenEnabled.edit {
                    !it
                }
            }

            Input.SwitchEnvSelector -> {
                appConfig.envSelectorEnabled.edit {
                    !it
                }
            }

            Input.SwitchSimplifiedLogin -> {
                appConfig.simplifiedLoginEnabled.edit {
                    !it
                }
            }
        }
    }

    /**
     * Screen state; every field keeps its default until the matching collector in init emits, so
     * connectionState and selectedEnv start as null.
     */
    data class Data(
        val isWebViewLoginEnabled: Boolean = false,
        val isDebugModeEnabled: Boolean = false,
        val isHomeScreenEnabled: Boolean = false,
        val isEnvSelectorEnabled: Boolean = false,
        val debugCounter: Int = 0,
        val selectedEnv: SelectedEnv? = null,
        val connectionState: ConnectionState? = null,
        val isSimplifiedLoginEnabled: Boolean = false,
    ) {
        data class SelectedEnv(
            val serverName: String,
            val apiVersion: Int,
        )
    }

    // Declared after Data: before it, the compiler leaves Data without its copy().
    companion object

    /**
     * Sealed, so the when in reduce must handle every input.
     */
    sealed interface Input {
        data object SwitchWebLogin : Input
        data object SwitchSimplifiedLogin : Input
        data object DebugCounterClick : Input
        data object AddServer : Input
        data object SelectServer : Input
        data object NewHomeScreenActive : Input
        data object SwitchEnvSelector : Input
    }

    /**
     * One-shot events sent through send rather than kept in Data; only three inputs produce one.
     */
    interface Effect {
        data object AddServer : Effect
        data object SelectServer : Effect
        data object SwitchWebLogin : Effect
    }
}
