package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Analytics
import app.core.OnboardStepResolver
import dagger.Lazy
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The security offers after a login: which tip comes next, and what the user did with each.
 */
class OnboardViewModel(
    private val resolver: Lazy<OnboardStepResolver>,
    private val analytics: Analytics,
) : ViewModel() {

    enum class State { NONE, SHOW_PASS_TIP, SHOW_BIO_TIP }

    sealed interface Action {
        data object PasscodeTipShown : Action
        data object PasscodeTipAccepted : Action
        data object PasscodeTipSkipped : Action
        data object BiometricTipShown : Action
        data object BiometricTipAccepted : Action
        data object BiometricTipSkipped : Action
    }

    /**
     * The last action handed in; [state] waits for it, so a step read after a tap sees that tap.
     */
    private var pending: Job? = null

    private val onActionRef = OnboardViewModelOnAction(this)

    fun onAction(action: Action) {
        val previous = pending
        pending = viewModelScope.launch {
            previous?.join()
            onActionRef.reduce(action)
        }
    }

    fun state(): Flow<State> = flow {
        pending?.join()
        val steps = resolver.get()
        emitAll(combine(steps.showPasscodeTip(), steps.showBiometricTip()) { pass, bio -> combineStates(pass, bio) })
    }

    suspend fun reduce(action: Action) {
        when (action) {
            // Skipping the passcode skips the fingerprint too: it only unlocks the passcode screen.
            Action.PasscodeTipSkipped, Action.BiometricTipAccepted, Action.BiometricTipSkipped -> resolver.get().complete()
            Action.PasscodeTipShown, Action.PasscodeTipAccepted, Action.BiometricTipShown -> {}
        }
    }
}
