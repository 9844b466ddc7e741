/*
 * Holds the current authentication state as a StateFlow that starts at NotAuthorized. On
 * construction it launches a coroutine that turns each pending-auth value from the navigator into
 * AuthPending and switches to it. authorize and deauthorize switch directly, and deauthorize also
 * disconnects the navigator. Each switch logs, publishes the new value, then sets a reporter
 * attribute.
 */
package com.fenvetro.aurora.mobile.android.interactors.authentication

import app.core.AuthPending
import app.core.AuthState
import app.core.AuthStateAware
import app.core.Authorized
import app.core.LoggerFactory
import app.core.Navigator
import app.core.NotAuthorized
import app.core.Reporter
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AuthStateContext(
    private val scope: CoroutineScope,
    private val pipes: Navigator,
    private val reporter: Reporter
) : AuthStateAware {
    private val logger = LoggerFactory.createLogger(AuthStateContext::class.java.simpleName)
    private val state = MutableStateFlow<AuthState>(NotAuthorized)
    override fun getState(): StateFlow<AuthState> = state

    init {
        // Collection lasts as long as scope; cancelling scope stops pending-auth updates.
        scope.launch {
            pipes.pendingAuth()
                .toFlow()
                .map { AuthPending(it) }
                .collect(::switch)
        }
    }

    fun authorize() = switch(Authorized)

    fun deauthorize() {
        switch(NotAuthorized)
        pipes.disconnect(true)
    }

    internal fun switch(state: AuthState) {
        logger.debug("Switching auth state to: ${state.stringify()}")
        this.state.value = state
        reporter.setAttribute("auth_state", state.stringify())
    }

    /**
     * The when has no else branch, so it must cover every AuthState case, and a new case needs its
     * own string here.
     */
    private fun AuthState.stringify(): String = when (this) {
        is AuthPending -> "auth_pending"
        Authorized -> "authorized"
        NotAuthorized -> "not_authorized"
    }
}
