package com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.PermissionPrefs
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input as reduceInput
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Decides whether to ask for the notification permission: straight away the first time, with a
 * rationale once the system says one is due, never again after the user declined the rationale
 * ("Not now", kept in [PermissionPrefs]) or once the permission is granted or permanently denied.
 */
class PushNotificationPermissionViewModel(private val prefs: PermissionPrefs) : ViewModel() {

    private val permission = MutableStateFlow<Input.PermissionStateChanged?>(null)
    private val requested = MutableStateFlow(false)
    private val closed = MutableStateFlow(false)

    val state: StateFlow<State> =
        combine(permission, prefs.rationaleDeclined.get(), requested, closed) { permission, declined, requested, closed ->
            when {
                permission == null || closed -> State.Done
                permission.granted || permission.permanentlyDenied -> State.Done
                requested -> State.Denied
                permission.shouldShowRationale -> if (declined) State.Done else State.Ask
                else -> State.Denied
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, State.Done)

    val input: (Input) -> Unit = reduceInput(::reduce)

    private suspend fun reduce(input: Input) {
        when (input) {
            Input.Allow -> requested.value = true
            Input.Dismiss -> prefs.rationaleDeclined.set(true)
            Input.Close -> closed.value = true
            is Input.PermissionStateChanged -> {
                requested.value = false
                permission.value = input
            }
        }
    }

    sealed interface Input {
        /** The user agreed to the rationale: the system request follows. */
        data object Allow : Input
        /** The user declined the rationale; it is not shown again. */
        data object Dismiss : Input
        /** The rationale was closed without an answer; asked again next time. */
        data object Close : Input
        data class PermissionStateChanged(
            val granted: Boolean,
            val shouldShowRationale: Boolean,
            val permanentlyDenied: Boolean,
        ) : Input
    }

    enum class State { Ask, Denied, Done }
}
