package app.core

/** A scope that reaches the server connection's feeds and performers. */
interface HasClient {
    fun getClient(): HasFeeds

    fun feeds(): HasFeeds = getClient()
}
