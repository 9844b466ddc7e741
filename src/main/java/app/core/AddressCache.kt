package app.core

/** The last server address resolved for a configured one (a balancer URL), kept for when it cannot be resolved again. */
interface AddressCache {
    suspend fun put(config: String, address: String)

    suspend fun get(config: String): String?
}
