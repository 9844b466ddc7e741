package app.core

/** Whether the client is stopped, trying to connect, or connected. */
sealed class ClientState {
    object Stopped : ClientState()

    object Connecting : ClientState()

    object Connected : ClientState()
}
