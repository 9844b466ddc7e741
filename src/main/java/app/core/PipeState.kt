package app.core

/** The state of the client's connection to the server. */
sealed class PipeState {
    /** A session with the server is established. */
    object Open : PipeState()

    /** Not connected, and not trying (stopped or not yet started). */
    object Closed : PipeState()

    /** The established session was lost; the client is connecting again. */
    object Lost : PipeState()

    /** A connection attempt failed; the client tries again. */
    class Failed(val exception: Throwable) : PipeState()
}
