package com.fenvetro.aurora.mobile.android.interactors.connection

import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.log.Logger
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.SSLContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.core.ConnectionConfig
import app.core.ConnectionSpec
import app.core.ConnectionSpecProvider
import app.core.ConnectionFactory as Connector
import app.core.FactoryCreator
import app.core.LoggerFactory
import app.core.RetryPolicy
import app.core.SocketConnector
import app.core.SslSettings
import app.core.SslSocketConnector

/**
 * Provides connection specification for the selected env,
 * caching a [ConnectionSpec] per env
 */
class CachingConnectionSpecProvider(
    private val envs: EnvInteractor,
    private val envResolver: EnvResolver
) : ConnectionSpecProvider {
    private val logger: Logger = LoggerFactory.createLogger(CachingConnectionSpecProvider::class.java.simpleName)

    private val connectionSpecCache = ConcurrentHashMap<EnvInteractor.SelectedEnv, ConnectionSpec>()

    override fun nextConnectionSpec() =
        try {
            // Blocks the calling thread until the selected env emits; if the flow completes
            // without a value, first() throws and the catch below returns null.
            val selectedEnv = runBlocking { envs.observeSelected().first() }
            // On a ConcurrentMap, getOrPut may run the builder more than once under concurrent
            // calls, but only one result is stored per env.
            connectionSpecCache.getOrPut(selectedEnv) {
                val socket = runBlocking { envResolver.resolve(selectedEnv.address) }
                ConnectionSpec(
                    newSocketFactory(socket),
                    ConnectionRetryPolicy(),
                    newConnectionSpec(selectedEnv.api),
                )
            }
        } catch (e: Throwable) {
            logger.error("Cannot resolve address for selected env", e)
            null
        }

    /**
     * [RetryPolicy] implementation that does a constant-timer wait and then retries
     */
    class ConnectionRetryPolicy : RetryPolicy {
        companion object {}

        override fun onBegin() {
            // no-op
        }

        override fun onEnd() {
            // no-op
        }

        override fun waitBeforeRetry(): Boolean {
            // Constant delay before the next attempt
            Thread.sleep(3000)
            return true
        }
    }

    /**
     * Creates remote connection specific objects
     */
    companion object ConnectionSpecFactory {

        /**
         * Creates a new [Connector] that utilizes TCP (if not secure) or TLS (if secure) connection protocols
         * @param address encapsulates host and port
         */
        private fun newSocketFactory(address: EnvResolver.ServerAddress): Connector {
            return if (address.isSecured) {
                val sslContext = SSLContext.getInstance("TLSv1.2").apply {
                    // Null arguments make the context use the default key managers, trust managers
                    // and secure random source.
                    init(null, null, null)
                }
                SslSocketConnector(sslContext, SslSettings.DEFAULT, address.host, address.port, 60_000 /* timeout */)
            } else {
                SocketConnector(address.host, address.port, 30_000 /* timeout */, 60_000 /* timeout */)
            }
        }

        /**
         * Creates a new connection spec instance
         */
        private fun newConnectionSpec(address: Int): ConnectionConfig = ConnectionConfig.Builder(
            address,
            FactoryCreator().createFactory(address),
        )
            .allowTls()
            .withCipherSuites()
            .build()
    }
}
