package com.fenvetro.aurora.mobile.android.interactors.authentication

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.Analytics
import app.core.ApiFactory
import app.core.AuthPreferences
import app.core.CurrentAccountRepo
import app.core.EnvStorage
import app.core.FeatureFlags
import app.core.Reporter
import com.fenvetro.aurora.mobile.android.errors.SessionExpiredException
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.PushTokenInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.android.repos.user.UserRepo
import com.fenvetro.aurora.mobile.pipes.PipestoneClient
import com.fenvetro.standin.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import javax.inject.Provider

/**
 * Password and saved-token login against the stand-in server, each session on a new connection
 * that shares the app's stored preferences, as a restart of the app does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginInteractorTest {
    private val server = StandInServer(0).start()
    private val dir: File = Files.createTempDirectory("login").toFile()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val ctx = RuntimeEnvironment.getApplication()
    private val store = store("app")
    private val auth = AuthPreferences(store)
    private val user = MutableStateFlow<String?>(null)
    private val account = MutableStateFlow<Long?>(null)
    private val clients = mutableListOf<PipestoneClient>()
    private val reporter = object : Reporter {
        override fun nonFatalError(e: Throwable, attributes: Map<String, String>) {}
        override fun setKey(key: String, value: String) {}
    }
    private val analytics = object : Analytics {
        override fun init() {}
        override fun logEvent(str: String, map: Map<String, Any>) {}
        override fun setUserProperty(str: String, str2: String?) {}
    }

    init {
        System.setProperty(EnvRepo.SERVERS_PROPERTY, "Stand-in=127.0.0.1:${server.port}")
    }

    private fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$name.preferences_pb") }

    private fun session(): LoginInteractor {
        val n = clients.size
        val client = PipestoneClient(CachingConnectionSpecProvider(
            EnvInteractor(0L, 35, EnvRepo(Dispatchers.IO, scope, ctx, store("envs$n"))),
            EnvResolver(EnvStorage(store("addresses$n")), reporter),
        ))
        clients += client
        val api = ApiFactory(client)
        val authState = AuthStateContext(scope, client, reporter)
        client.start(false)
        val currentAccount = object : CurrentAccountRepo {
            override val currentAccountId = account
            override suspend fun setCurrentAccountId(accountId: Long) { account.value = accountId }
        }
        val accounts = CurrentAccountInteractor(reporter, currentAccount, AccountsRepo(scope, store, api.accountDataSource())) {}
        return LoginInteractor(
            CurrentUserInteractor(scope, { user }, { user.value = it }), Provider { auth }, Provider { accounts },
            analytics, FeatureFlags(store, ctx), PushTokenInteractor(UserRepo(api.userApi()), ctx), reporter, authState,
        )
    }

    @After
    fun tearDown() {
        clients.forEach { it.disconnect(true) }
        server.stop()
        scope.cancel()
        dir.deleteRecursively()
        System.clearProperty(EnvRepo.SERVERS_PROPERTY)
    }

    @Test
    fun wrongPasswordShowsTheServerErrorAndTheRightOneKeepsUserAndToken() = runBlocking {
        val login = session()
        withTimeout(20_000) {
            val error = runCatching { login.login("trader", "demo123") }.exceptionOrNull()
            assertEquals("Invalid username or password", error?.message)
            assertFalse(login.hasToken().first())

            login.login("trader", "trader123")
            assertEquals("trader", user.value)
            assertTrue(login.hasToken().first())
            assertEquals(login.currentAccountId(), account.value?.toInt())
        }
    }

    @Test
    fun savedTokenLogsInAgainUntilTheServerNoLongerKnowsIt() = runBlocking {
        withTimeout(30_000) {
            session().login("demo", "demo123")
            val first = auth.token.get().first()

            session().loginViaSavedToken()
            val second = auth.token.get().first()
            assertNotEquals(first, second)

            auth.token.set("$second-forged")
            val error = runCatching { session().loginViaSavedToken() }.exceptionOrNull()
            assertTrue(error is SessionExpiredException)
            assertEquals(null, auth.token.get().first())
        }
    }
}
