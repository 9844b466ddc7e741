/*
 * Runs PipestoneClient against a StandInServer through the app's own connection path: a
 * CachingConnectionSpecProvider over EnvInteractor, EnvRepo and EnvResolver. The server list comes
 * from a system property set in init, and both preference DataStores are files in a temporary
 * directory. tearDown stops the client, the server and the scope, then removes the directory and
 * the property. The tests cover a login followed by a data read and two actions, a refused
 * password, and reconnecting once the server restarts on the same port.
 */
package com.fenvetro.aurora.mobile.pipes

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.EnvStorage
import app.core.PipeState
import app.core.Reporter
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.mobile.pipes.coroutines.toDuplexFlow
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.aurora.mobile.pipes.errors.PipeErrorException
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountProvider
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateActionProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.api.util.StringListTO
import com.fenvetro.standin.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files

/**
 * The client against the stand-in server on a free loopback port, reached the way the app reaches
 * it: the default server setting, the selected env and the connection spec built from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PipestoneClientTest {
    /**
     * A var, so the restart test can put a new server in its place; tearDown stops whichever one
     * is current.
     */
    private var server = StandInServer(0).start()
    /**
     * Read once, so the property and the restarted server both use the first free port.
     */
    private val port = server.port
    private val dir: File = Files.createTempDirectory("envs").toFile()
    /**
     * Runs the DataStores and EnvRepo. SupervisorJob keeps one failing child from cancelling the
     * others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val client = PipestoneClient(CachingConnectionSpecProvider(
        EnvInteractor(0L, 35, EnvRepo(Dispatchers.IO, scope, RuntimeEnvironment.getApplication(), store("envs"))),
        EnvResolver(EnvStorage(store("addresses")), object : Reporter {
            // A Reporter that drops errors and keys.
            override fun nonFatalError(e: Throwable, attributes: Map<String, String>) {}
            override fun setKey(key: String, value: String) {}
        }),
    ))

    /**
     * The property initializers above run first, in source order, so client already exists here.
     * The property is still set before any test body runs, and it names one server at the loopback
     * port.
     */
    init {
        System.setProperty(EnvRepo.SERVERS_PROPERTY, "Stand-in=127.0.0.1:$port")
    }

    /**
     * One file per store, named after name, inside the temporary directory.
     */
    private fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$name.preferences_pb") }

    @After
    fun tearDown() {
        client.disconnect(true)
        server.stop()
        scope.cancel()
        dir.deleteRecursively()
        System.clearProperty(EnvRepo.SERVERS_PROPERTY)
    }

    /**
     * Logs in as demo on the first connection waiting for authentication, using account id 0 with
     * an empty name. A refused login is thrown from sendAndAwait, as the wrong-password test
     * checks.
     */
    private suspend fun login(password: String): LoginResultTO {
        val connection = client.pendingAuth().toFlow().first().connection
        return connection.action(LoginProvider.INSTANCE, LoginResultTO::isSuccessful)
            .sendAndAwait(LoginRequestTO(CredentialsTO("demo", password), AccountKeyTO(0, "")))
    }

    @Test
    fun logsInGetsAccountsAndSendsAnAction() = runBlocking {
        client.start(false)
        withTimeout(10_000) {
            val result = login("demo123")
            assertEquals("demo", result.parameters.lookup(".user_name"))

            // Sends one AccountsRequestTO on the duplex flow and takes the first reply. Two
            // accounts are expected, the first being the one that login names as selected.
            val accounts = client.getDataProvider<AccountsRequestTO, AccountsResponseTO>(AccountProvider.INSTANCE)
                .toDuplexFlow(flowOf(AccountsRequestTO())).first()
            assertEquals(2, accounts.accounts.size)
            assertEquals(result.parameters.lookup(".selected_account").toInt(), accounts.accounts[0].key.id)

            val create = client.getActionProvider<WatchlistCreateRequestTO, WatchlistCreateResponseTO>(WatchlistCreateActionProvider.INSTANCE)
            // A lambda, so each send builds a new request with the same name, Metals, and XAUUSD
            // as its content.
            val request = { WatchlistCreateRequestTO(WatchlistWithContentTO(WatchlistTO("", "Metals", "PRIVATE"), StringListTO(listOf("XAUUSD")))) }
            val created = create.sendAndAwait(request())
            assertEquals(ErrorTO.EMPTY, created.error)
            assertEquals("Metals", created.watchlist.name)
            // A second watchlist with the same name must be refused with the uniqueness message.
            val again = create.sendAndAwait(request())
            assertEquals("Watchlist was not created - watchlist name must be unique", again.error.message)
        }
    }

    @Test
    fun wrongPasswordGivesTheServerError() = runBlocking {
        client.start(false)
        // runCatching keeps the failure as a value, so its type, code and message can be checked.
        val error = withTimeout(10_000) { runCatching { login("wrong") }.exceptionOrNull() }
        assertTrue(error is PipeErrorException)
        assertEquals("error_invalid_credentials", (error as PipeErrorException).errorCode)
        assertEquals("Invalid username or password", error.message)
    }

    @Test
    fun recoversAfterTheServerRestarts() = runBlocking {
        client.start(false)
        withTimeout(20_000) {
            login("demo123")
            server.stop()
            // Waits for Lost before starting the new server, so the Open awaited next must come
            // from a reconnection.
            client.connectionState().toFlow().first { it == PipeState.Lost }
            server = StandInServer(port).start()
            client.connectionState().toFlow().first { it == PipeState.Open }
            // the new server knows nothing of the old session: the client must log in again
            assertEquals("demo", login("demo123").parameters.lookup(".user_name"))
        }
    }
}
