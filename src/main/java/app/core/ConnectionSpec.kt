package app.core

/** Where and how to connect: the socket connector, the retry policy and the protocol config. */
class ConnectionSpec(
    val connector: ConnectionFactory,
    val retryPolicy: RetryPolicy,
    val config: ConnectionConfig,
)

/** Gives the connection spec for the next connection, or null when none can be had. */
interface ConnectionSpecProvider {
    fun nextConnectionSpec(): ConnectionSpec?
}

/** How a failed or lost connection is retried. */
interface RetryPolicy {
    fun onBegin()

    fun onEnd()

    /** Waits before the next attempt; false gives up. */
    fun waitBeforeRetry(): Boolean
}
