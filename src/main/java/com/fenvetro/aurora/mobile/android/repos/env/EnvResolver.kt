package com.fenvetro.aurora.mobile.android.repos.env

import android.util.Patterns
import app.core.AddressCache
import app.core.Reporter
import java.util.regex.Pattern
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request

class EnvResolver(
    private val cache: AddressCache,
    private val reporter: Reporter
) {

    private fun isWebUrl(address: String): Boolean {
        return Patterns.WEB_URL.matcher(address).matches()
    }

    fun matchesSocketFormat(address: String): Boolean {
        return Pattern.matches(pattern, address)
    }

    private fun resolveSocketAddress(address: String): ServerAddress {
        return parseAddress(address)
    }

    data class ServerAddress(val host: String, val port: Int, val isSecured: Boolean) {
        override fun toString(): String {
            // The output matches pattern, so parseAddress can rebuild an equal ServerAddress from
            // a cached string.
            return "${if (isSecured) "ssl://" else ""}$host:$port"
        }
    }

    private fun parseAddress(address: String): ServerAddress {
        if (!matchesSocketFormat(address)) {
            throw IllegalArgumentException("Address has no socket format: '$address'")
        }

        val isSecured = address.startsWith("ssl://")
        val cleanAddress = address.replace("ssl://", "")
        val net = cleanAddress.split(":")

        if (net.size != 2) {
            throw IllegalArgumentException("$address is not a proper format for [ssl://]<host>:<port>")
        }

        val host = net[0]
        val port = net[1].toInt()

        return ServerAddress(host, port, isSecured)
    }

    /**
     * Resolves server url:port for the given config.
     *
     * @exception IllegalArgumentException on insufficient, invalid or inconsistent config.
     */
    suspend fun resolve(config: String): ServerAddress {
        val cleaned = config.trim()
        return try {
            val resolvedSocket =
                when {
                    matchesSocketFormat(cleaned) -> resolveSocketAddress(cleaned)
                    isWebUrl(cleaned) -> resolveBalancer(cleaned)
                    else -> throw IllegalArgumentException("Couldn't resolve server: '$cleaned'")
                }
            // This return exits resolve directly; only URL configs are cached, keyed by the
            // trimmed config.
            return resolvedSocket.also {
                if (isWebUrl(cleaned)) {
                    cache.put(cleaned, resolvedSocket.toString())
                }
            }
        } catch (cancellation: CancellationException) {
            // Rethrown before the general catch so a cancelled coroutine is neither reported nor
            // answered from the cache.
            throw cancellation
        } catch (throwable: Throwable) {
            reporter.report(throwable)
            // Any other failure, including an unrecognised format, falls back to the address
            // cached for this exact config.
            val cached = cache.get(cleaned)

            if (cached != null) {
                parseAddress(cached)
            } else {
                throw IllegalArgumentException("Couldn't resolve socket from: '$cleaned'", throwable)
            }

        }
    }

    private suspend fun resolveBalancer(address: String): ServerAddress {
        return withContext(Dispatchers.IO) {
            // A new client, limited to HTTP/1.1, is built for each call.
            val client = OkHttpClient.Builder().protocols(listOf(Protocol.HTTP_1_1)).build()
            val request = Request.Builder().get().url(address).build()
            val call = client.newCall(request)
            val response = call.execute()
            val data = if (response.isSuccessful) {
                response.body?.use { it.string() }
            } else {
                response.close()
                null
            }

            // A body "key=host:80" yields "host:80" and a bare "host:80" is used as is; a body
            // with two or more '=' yields null and ends in the IllegalStateException.
            data?.split("=")?.takeIf {
                it.size in 1..2
            }?.lastOrNull()?.let {
                // The nested resolve caches and falls back on its own, keyed by the reply string.
                resolve(it)
            }
        } ?: throw IllegalStateException("Couldn't resolve address from balancer: '$address'")
    }

    companion object {
        /**
         * Pattern for parsing the address in the form [ssl://]<host>:<port>
         */
        private val pattern: String
            get() = "(ssl://)?" + Patterns.DOMAIN_NAME.pattern() +
                    ":((6553[0-5])|(655[0-2][0-9])|(65[0-4][0-9]{2})" +
                    "|(6[0-4][0-9]{3})|([1-5][0-9]{4})|([0-5]{1,5})" +
                    "|([0-9]{1,4}))"
    }
}
