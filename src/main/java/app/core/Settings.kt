package app.core

import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The connection lifecycle as the screens see it: the current connection state and its changes. */
interface Settings {
    fun state(): StateFlow<ConnectionState>

    fun connectionState(): StateFlow<ConnectionState> = state()

    fun observeConnection(): Flow<ConnectionState> = state()
}
