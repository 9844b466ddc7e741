/*
 * Serves fingerprint prompt requests coming from BiometricInteractor. A request arriving while
 * another is pending fails the older one. The device status then picks enrolment, authentication
 * or an immediate failure. The screen watches promptState and reports back through onAction, and
 * finish clears the prompt and completes the waiting request.
 */
package com.fenvetro.aurora.mobile.android.presentation.biometric_prompt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Analytics
import dagger.Lazy
import com.fenvetro.aurora.mobile.android.errors.BiometricCanceledException
import com.fenvetro.aurora.mobile.android.errors.NoBiometricHardwareException
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Serves the app-wide fingerprint prompt: each request of [BiometricInteractor.authenticate] is
 * shown (after enrolment when no fingerprint is enrolled yet) and completed with its outcome.
 */
class BiometricPromptViewModel(
    private val user: CurrentUserInteractor,
    private val biometric: Lazy<BiometricInteractor>,
    private val analytics: Analytics,
) : ViewModel() {

    /**
     * A new object per prompt, so the screen shows each one even when two follow each other.
     */
    sealed class State {
        /**
         * These are plain classes, not objects. Each has only identity equality, so the state flow
         * emits every new prompt even when the previous one was the same kind.
         */
        class Enroll : State()
        class Authenticate : State()
    }

    /**
     * The screen reports back when enrolment ends or when the authentication outcome is known.
     */
    sealed interface Action {
        data object EnrollFinished : Action
        data class AuthenticationFinished(val result: Result<Unit>) : Action
    }

    /**
     * A null state means no prompt is on screen.
     */
    private val state = MutableStateFlow<State?>(null)
    val promptState: StateFlow<State?> get() = state

    /**
     * This is the deferred of the request being served. It is null once the request is finished.
     */
    private var pending: CompletableDeferred<Result<Unit>>? = null

    init {
        viewModelScope.launch {
            // Requests are collected for the life of the model's scope.
            biometric.get().promptRequests().collect { request ->
                pending?.complete(Result.failure(IllegalStateException("Replaced by a newer prompt")))
                // The new request becomes pending only after the older one has been failed.
                pending = request
                state.value = when (BiometricInteractor.StatusResolver.getStatus(biometric.get().statusSource)) {
                    BiometricInteractor.Status.ENROLLED -> State.Authenticate()
                    BiometricInteractor.Status.NOT_ENROLLED -> State.Enroll()
                    // Without fingerprint hardware the request fails at once and no prompt is
                    // shown.
                    BiometricInteractor.Status.UNAVAILABLE -> {
                        finish(Result.failure(NoBiometricHardwareException()))
                        null
                    }
                }
            }
        }
    }

    /**
     * Actions finish or advance only the request that is currently pending.
     */
    fun onAction(action: Action) {
        when (action) {
            // Back from the enrolment screen: prompt when a fingerprint is enrolled now.
            Action.EnrollFinished ->
                when (BiometricInteractor.StatusResolver.getStatus(biometric.get().statusSource)) {
                    BiometricInteractor.Status.ENROLLED -> state.value = State.Authenticate()
                    // Leaving enrolment with no fingerprint enrolled counts as a cancel.
                    BiometricInteractor.Status.NOT_ENROLLED -> finish(Result.failure(BiometricCanceledException()))
                    BiometricInteractor.Status.UNAVAILABLE -> finish(Result.failure(NoBiometricHardwareException()))
                }
            is Action.AuthenticationFinished -> finish(action.result)
        }
    }

    /**
     * The prompt is hidden first, then the request is completed, then the reference is dropped so
     * a later call cannot reach it.
     */
    private fun finish(result: Result<Unit>) {
        state.value = null
        pending?.complete(result)
        pending = null
    }
}
