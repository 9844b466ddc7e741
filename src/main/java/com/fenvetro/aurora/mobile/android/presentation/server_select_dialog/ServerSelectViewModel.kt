/*
 * Holds the server and API-version choice shown in the selection dialog. On creation it combines
 * the interactor's selected-server and environment flows into Data. Inputs then edit that Data
 * locally, and only Refresh writes the server and version back to the interactor and calls
 * sendUnit.
 */
package com.fenvetro.aurora.mobile.android.presentation.server_select_dialog

import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import kotlinx.coroutines.flow.combine
import kotlinx.parcelize.Parcelize

class ServerSelectViewModel(
    private val inter: EnvInteractor
) : ScreenViewModel<ServerSelectViewModel.Data, ServerSelectViewModel.Input, Unit>() {

    val onAction = input(::reduce)

    init {
        launchInScope {
            // Every emission from either flow rebuilds Data and replaces any unsaved local edits;
            // servers is a set of environment names, so duplicate names collapse into one entry.
            combine(inter.observeSelected(), inter.observeEnvs()) { selectedApi, envs ->
                Data(selectedApi.api, envs.map { it.name }.toSet(), selectedApi.env.name)
            }.collect(::data)
        }
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            is Input.Select -> {
                // The key is stored as given, without checking that it is among servers.
                updateData { data -> data.copy(selected = input.key) }
            }
            Input.Decrement -> updateData { data ->
                val v = data.apiVersion - 1
                // Only versions between 1 and the interactor's upper bound are accepted
                if (v in 1..inter.defaultApi) {
                    data.copy(apiVersion = v)
                } else {
                    data
                }
            }
            Input.Increment -> updateData { data ->
                val v = data.apiVersion + 1
                // Example: with defaultApi 3 and apiVersion 3, v becomes 4, fails the check, and
                // data is returned unchanged.
                if (v in 1..inter.defaultApi) {
                    data.copy(apiVersion = v)
                } else {
                    data
                }
            }
            Input.Refresh -> {
                // Uses the latest Data, setting the server before the API version, then signals
                // completion through sendUnit.
                lastData { data ->
                    inter.selectServer(data.selected)
                    inter.selectApi(data.apiVersion)
                    sendUnit()
                }
            }
        }
    }

    @Parcelize
    data class Data(
        val apiVersion: Int,
        val servers: Set<String>,
        val selected: String
    ) : DataState

    sealed interface Input {
        object Increment : Input
        object Decrement : Input
        object Refresh : Input
        data class Select(val key: String) : Input
    }
}
