/*
 * Runs the login paths end to end against a local StandInServer. Each session() call builds a new
 * PipestoneClient with its own env and address stores. The "app" preferences store, the user flow
 * and the account flow stay the same across sessions, so what one session saves is what the next
 * one starts from. Tests drive LoginInteractor directly and through the login, last-user,
 * web-login and splash view models, collecting their events on the IO scope while await steps
 * Robolectric's main looper. tearDown disconnects every client made, stops the server, cancels the
 * scope and removes the temp directory.
 */
package com.fenvetro.aurora.mobile.android.interactors.authentication

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.Analytics
import app.core.ApiFactory
import app.core.AuthPreferences
import app.core.BiometricPrefs
import app.core.CurrentAccountRepo
import app.core.EnvStorage
import app.core.FeatureFlags
import app.core.ModuleDefinition
import app.core.NotificationMessage
import app.core.PasscodeStorage
import app.core.Reporter
import app.core.SecurityPreferences
import app.core.Settings
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.interactors.PushTokenInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.interactors.connection.Connected
import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionStateContext
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.android.repos.user.UserRepo
import com.fenvetro.aurora.mobile.pipes.PipestoneClient
import com.fenvetro.standin.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider

/**
 * Password and saved-token login against the stand-in server, each session on a new connection
 * that shares the app's stored preferences, as a restart of the app does; and the login form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginFlowsTest {
    /**
     * The port actually used is read back from server.port, both for the servers property and,
     * through the web link, for the sign-in URL.
     */
    private val server = StandInServer(0).start()
    private val dir: File = Files.createTempDirectory("login").toFile()
    /**
     * The SupervisorJob keeps one failed child, such as a view model's event collector, from
     * cancelling the DataStores and collectors that share this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * The one store that survives across sessions: the auth token, accounts, feature flags,
     * passcode and biometric settings all live in it, as the app's files survive a restart.
     */
    private val store = store("app")
    private val auth = AuthPreferences(store)
    /**
     * Current user name and account id as the interactors write them; assertions read them to see
     * what a login stored.
     */
    private val user = MutableStateFlow<String?>(null)
    private val account = MutableStateFlow<Long?>(null)
    /**
     * Every client session() creates, so tearDown can disconnect each; its size also gives each
     * session's store files a distinct index.
     */
    private val clients = mutableListOf<PipestoneClient>()
    /**
     * Set by session() to the latest session's objects; connected() and the tests read them, so
     * session() has to run before either.
     */
    private lateinit var api: ApiFactory
    private lateinit var client: PipestoneClient
    private lateinit var envs: EnvInteractor
    /**
     * Drops every report, so a failure shows only through the assertions or the notifier's errors.
     */
    private val reporter = object : Reporter {
        override fun nonFatalError(e: Throwable, attributes: Map<String, String>) {}
        override fun setKey(key: String, value: String) {}
    }
    private val analytics = object : Analytics {
        override fun init() {}
        override fun logEvent(str: String, map: Map<String, Any>) {}
        override fun setUserProperty(str: String, str2: String?) {}
    }

    /**
     * Runs after server is initialised, because initialisers and init blocks run in textual order.
     * It also runs before any session() builds an EnvRepo, so the property already names the local
     * server.
     */
    init {
        System.setProperty(EnvRepo.SERVERS_PROPERTY, "Stand-in=127.0.0.1:${server.port}")
    }

    /**
     * Each name maps to its own file in the temp directory. DataStore refuses two active instances
     * on one file, which is why session() numbers its per-session store names.
     */
    private fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$name.preferences_pb") }

    private fun session(): LoginInteractor {
        // Read before the new client is added, so the first session uses index 0, the second 1,
        // and so on.
        val n = clients.size
        envs = EnvInteractor(0L, 35, EnvRepo(Dispatchers.IO, scope, ctx, store("envs$n")))
        // The client gets its connection specs only through this session's env interactor and
        // address storage.
        client = PipestoneClient(CachingConnectionSpecProvider(envs, EnvResolver(EnvStorage(store("addresses$n")), reporter)))
        clients += client
        api = ApiFactory(client)
        val authState = AuthStateContext(scope, client, reporter)
        client.start(false)
        // Routes account selection into the shared account flow, so a later session and the test
        // see the id the login chose.
        val currentAccount = object : CurrentAccountRepo {
            override val currentAccountId = account
            override suspend fun setCurrentAccountId(accountId: Long) { account.value = accountId }
        }
        // AccountsRepo keeps its data in the shared store and loads through this session's api.
        val accounts = CurrentAccountInteractor(reporter, currentAccount, AccountsRepo(scope, store, api.accountDataSource())) {}
        // The Providers hand back the same auth preferences and account interactor on every call.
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
            // runCatching keeps the failed login's exception so its server message can be checked;
            // the failure must leave no token saved.
            val error = runCatching { login.login("trader", "demo123") }.exceptionOrNull()
            assertEquals("Invalid username or password", error?.message)
            assertFalse(login.hasToken().first())

            // The right password must then store the user name and a token, and select the account
            // that currentAccountId reports, compared as Int.
            login.login("trader", "trader123")
            assertEquals("trader", user.value)
            assertTrue(login.hasToken().first())
            assertEquals(login.currentAccountId(), account.value?.toInt())
        }
    }

    /**
     * Messages the notifier is asked to report; it is a copy-on-write list because view-model
     * coroutines add to it while the test thread reads it.
     */
    private val errors = CopyOnWriteArrayList<String>()
    private val notifier = object : Notifier {
        override fun publish(notification: NotificationMessage) {}
        override fun cancelByTag(predicate: (NotificationMessage) -> Boolean) {}
        override fun reportThrowable(e: Throwable) { errors += e.message }
        override fun warnRes(title: Int, text: Int?, tag: Any?) {}
        override fun errorRes(title: Int, text: Int?, tag: Any?) {}
        override fun infoRes(title: Int, text: Int?, tag: Any?) {}
    }

    /**
     * Polls done until it holds. Each round advances the main looper by 100 ms of virtual time so
     * posted and delayed main-thread work runs, then sleeps 5 ms for IO work. After 20 s of
     * wall-clock time it fails, showing what() and the errors reported so far.
     */
    private fun await(what: () -> Any?, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: ${what()} $errors" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    @Test
    fun loginFormRefusesEmptyFieldsShowsTheServerErrorThenLogsIn() {
        val results = CopyOnWriteArrayList<Any>()
        // A connection whose state is a bare ConnectionState, not Connected.
        val connection = object : Settings {
            override fun state() = MutableStateFlow(object : ConnectionState {})
        }
        val login = session()
        val bio = BiometricInteractor(BiometricPrefs(store), auth, SecurityPreferences(store), ctx)
        val vm = LoginViewModel(FeatureFlags(store, ctx), login, ExternalLinksInteractor(api.externalLinksApi(), analytics),
            { bio }, envs, notifier, analytics, connection)
        vm.reporter = reporter
        // Events arrive on the IO scope, so results is copy-on-write as well.
        scope.launch { vm.events.collect { results += it } }
        // Null until the screen state is Data.
        fun data() = (vm.stateFlow.value as? ScreenViewModel.State.Data)?.data
        fun await(done: () -> Boolean) = await({ vm.stateFlow.value to results }, done)

        // Submitting with both fields empty must set a password error and an email error.
        vm.onAction(LoginViewModel.Action.Submit)
        await { data()?.passwordError != null }
        assertNotNull(data()?.emailError)

        // Wrong password: one attempt is counted, the server's message goes to the notifier, and
        // the typed password stays in the form.
        vm.onAction(LoginViewModel.Action.EmailChanged("demo"))
        vm.onAction(LoginViewModel.Action.PasswordChanged("demo1234"))
        vm.onAction(LoginViewModel.Action.Submit)
        await { data()?.attempts == 1 }
        assertEquals(listOf("Invalid username or password"), errors.toList())
        assertEquals("demo1234", data()?.password)

        // Right password for the same user: exactly one Success event, and the user name is
        // stored.
        vm.onAction(LoginViewModel.Action.PasswordChanged("demo123"))
        vm.onAction(LoginViewModel.Action.Submit)
        await { results.isNotEmpty() }
        assertEquals(listOf(LoginViewModel.LoginResult.Success), results.toList())
        assertEquals("demo", user.value)
    }

    /**
     * Built once per test instance on the shared user flow, so the web-login and splash screens
     * see the user any session stored.
     */
    private val users = CurrentUserInteractor(scope, { user }, { user.value = it })

    /** The connection as the screens see it once connected; its states never change here. */
    private fun connected(): Settings {
        // Throws if asked for a state, so any transition that needed one would fail the test
        // loudly.
        val unused = object : ModuleDefinition<ConnectionState> {
            override fun get(): ConnectionState = error("no state change here")
        }
        // The Job is cancelled before the scope is used, so coroutines launched in it are
        // cancelled without running their bodies.
        val stopped = CoroutineScope(Job().apply { cancel() })
        // Uses the client and envs of the latest session, so connected() must follow the session()
        // it belongs to.
        val states = ConnectionStateContext(stopped, { unused.get() }, client, envs, reporter)
        return object : Settings {
            // Each call to state() returns a new flow already holding Connected.
            override fun state() = MutableStateFlow<ConnectionState>(Connected(client, notifier, states, unused, unused))
        }
    }

    @Test
    fun lastUserLogsInWithTheSavedTokenUntilTheServerNoLongerKnowsIt() {
        // The first login goes through a plain session and stores a token in the shared auth
        // preferences.
        runBlocking { withTimeout(10_000) { session().login("demo", "demo123") } }
        val first = runBlocking { auth.token.get().first() }
        // Each call opens a new session, like an app restart. Kotlin evaluates arguments left to
        // right, so session() runs before connected() and the connection wraps that new client.
        fun lastUser(): LastUserLoginViewModel.AuthResult {
            val results = CopyOnWriteArrayList<LastUserLoginViewModel.AuthResult>()
            val vm = LastUserLoginViewModel(session(), notifier, analytics, connected())
            scope.launch { vm.events.collect { results += it } }
            await({ results }) { results.isNotEmpty() }
            // single() also fails if the screen emitted more than one result.
            return results.single()
        }

        assertSame(LastUserLoginViewModel.AuthResult.Success, lastUser())
        val second = runBlocking { auth.token.get().first() }
        // A token login must replace the saved token with a new one.
        assertNotEquals(first, second)

        // Appending to the token makes it one the server does not know. The screen must then ask
        // for a login, the saved token must be removed, and exactly one error ending with the
        // expiry message must be reported.
        runBlocking { auth.token.set("$second-forged") }
        assertSame(LastUserLoginViewModel.AuthResult.LoginRequired, lastUser())
        assertEquals(null, runBlocking { auth.token.get().first() })
        assertTrue(errors.toList().toString(), errors.single().endsWith("Session expired, please log in again"))
    }

    @Test
    fun webLoginTakesTheTokenFromThePortalsRedirect() {
        val login = session()
        // Only the web view link's URL is needed, as the base for the sign-in address.
        val page = runBlocking { withTimeout(10_000) { ExternalLinksInteractor(api.externalLinksApi(), analytics).observeWebViewLink().first()!!.url } }
        val signIn = URL(URL(page), "/portal/mobile/sign-in")
        val form = signIn.openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header of the sign-in response itself can be
        // read.
        form.instanceFollowRedirects = false
        form.requestMethod = "POST"
        form.doOutput = true
        // The credentials go as a url-encoded form body; reading the header afterwards waits for
        // the response.
        form.outputStream.use { it.write("username=trader&password=trader123".toByteArray()) }
        val redirect = form.getHeaderField("Location")
        // The redirect must carry the token; if it does not, the failure message shows the
        // redirect.
        assertTrue(redirect, redirect.contains("auth_success?token="))

        val done = CopyOnWriteArrayList<Any>()
        val vm = WebLoginViewModel(login, connected(), { SettingsRepo(store) }, users)
        scope.launch { vm.events.collect { done += it } }
        // Replays what the web view does: load the sign-in page, then report the redirect. This
        // must end with one Done effect, the user stored and a token saved.
        vm.onAction(WebLoginViewModel.Input.LoadUrl(signIn.toString()))
        vm.onAction(WebLoginViewModel.Input.Redirect(redirect))
        await({ vm.stateFlow.value }) { done.isNotEmpty() }
        assertSame(WebLoginViewModel.Effect.Done, done.single())
        assertEquals("trader", user.value)
        assertTrue(runBlocking { login.hasToken().first() })
    }

    @Test
    fun splashPicksTheScreenFromUserTokenPasscodeAndFlags() {
        val login = session()
        val flags = FeatureFlags(store, ctx)
        // Passcode settings live in the shared store, so setting a passcode later changes what the
        // splash sees.
        val pin = PasscodeInteractor(PasscodeStorage(store), auth, SecurityPreferences(store), scope)
        val connected = connected()
        // Each call builds a new SplashViewModel over the same login, flags and passcode, passes
        // skipSignup and waits for the single AuthOption it picks.
        fun route(skipSignup: Boolean): SplashViewModel.AuthOption {
            val picked = CopyOnWriteArrayList<SplashViewModel.AuthOption>()
            val vm = SplashViewModel(users, { pin }, ExternalLinksInteractor(api.externalLinksApi(), analytics), flags,
                analytics, connected) { login }
            scope.launch { vm.events.collect { picked += it } }
            vm.onAction(SplashViewModel.Input.Params(skipSignup))
            await({ vm.stateFlow.value }) { picked.isNotEmpty() }
            return picked.single()
        }

        // With no user, the splash picks Signup unless skipSignup is set. With skipSignup it picks
        // Login, or WebViewLogin with a verify link once the web-view flag is on.
        assertSame(SplashViewModel.AuthOption.Signup, route(skipSignup = false))
        assertSame(SplashViewModel.AuthOption.Login, route(skipSignup = true))
        runBlocking { flags.loginWebviewEnabled.set(true) }
        val web = route(skipSignup = true) as SplashViewModel.AuthOption.WebViewLogin
        assertTrue(web.link, web.link.contains("/portal/mobile/verify"))

        // After a login the conditions stack, each keeping the earlier ones: Login, then
        // LoginLastUser once simplified login is on, then Passcode once a passcode is also set, so
        // the passcode wins over the last user.
        runBlocking {
            login.login("demo", "demo123")
            flags.loginWebviewEnabled.set(false)
        }
        assertSame(SplashViewModel.AuthOption.Login, route(skipSignup = false))
        runBlocking { flags.simplifiedLoginEnabled.set(true) }
        assertSame(SplashViewModel.AuthOption.LoginLastUser, route(skipSignup = false))
        // join waits for the passcode to be written before the next route is picked.
        runBlocking { pin.setPasscode("1234".toByteArray()).join() }
        assertSame(SplashViewModel.AuthOption.Passcode, route(skipSignup = false))
    }
}
