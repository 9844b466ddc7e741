package app.core

import kotlinx.coroutines.flow.StateFlow

/**
 * Where the session stands: not logged in, connected and waiting for a login, or logged in.
 */
sealed interface AuthState

object NotAuthorized : AuthState

object Authorized : AuthState

/**
 * The server connection is up and waits for a login request on [pending].
 */
data class AuthPending(val pending: ConnectedState) : AuthState

interface AuthStateProvider {
    fun getState(): StateFlow<AuthState>
}

/** The auth state under the names its readers use. */
interface AuthStateAware : AuthStateProvider {
    fun authState(): StateFlow<AuthState> = getState()

    fun state(): StateFlow<AuthState> = getState()
}
