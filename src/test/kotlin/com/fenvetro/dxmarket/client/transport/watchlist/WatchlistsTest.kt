package com.fenvetro.dxmarket.client.transport.watchlist

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.ActionResult
import app.core.ApiFactory
import app.core.EnvStorage
import app.core.Reporter
import app.core.WatchlistDiffCallback
import app.core.WatchlistWithInstruments
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.pipes.PipestoneClient
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.preferences.impl.WatchlistsPreferencesImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.AllWatchlistModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.utils.NameNotUniqueException
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO
import com.fenvetro.standin.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** The watchlist models over the project's client against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WatchlistsTest {
    /**
     * A new server is started for each test instance, that is, for each test method.
     */
    private val server = StandInServer(0).start()
    /**
     * Both preference files ("envs" and "addresses") live in this directory, which tearDown
     * deletes.
     */
    private val dir: File = Files.createTempDirectory("envs").toFile()
    /**
     * The SupervisorJob keeps one failing child from cancelling the others. The DataStores and
     * EnvRepo run on this scope until tearDown cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val context = RuntimeEnvironment.getApplication()
    private val client by lazy {
        System.setProperty(EnvRepo.SERVERS_PROPERTY, "Stand-in=127.0.0.1:${server.port}")
        PipestoneClient(CachingConnectionSpecProvider(
            EnvInteractor(0L, 35, EnvRepo(Dispatchers.IO, scope, context, store("envs"))),
            EnvResolver(EnvStorage(store("addresses")), object : Reporter {
                override fun nonFatalError(e: Throwable, attributes: Map<String, String>) {}
                override fun setKey(key: String, value: String) {}
            }),
        ))
    }

    /**
     * Each name gets its own file in dir. The client initializer calls this once per name, so no
     * two stores share a file.
     */
    private fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$name.preferences_pb") }

    /**
     * This is the same login sequence as elsewhere, but with account key 0 and an empty name; it
     * fails by timeout after 10 s.
     */
    private fun loggedIn() = runBlocking {
        client.start(false)
        withTimeout(10_000) {
            client.pendingAuth().toFlow().first().connection.action(LoginProvider.INSTANCE, LoginResultTO::isSuccessful)
                .sendAndAwait(LoginRequestTO(CredentialsTO("demo", "demo123"), AccountKeyTO(0, "")))
        }
    }

    /**
     * The scope is cancelled only after the client is disconnected, and the directory is deleted
     * only after that.
     */
    @After
    fun tearDown() {
        client.disconnect(true)
        server.stop()
        scope.cancel()
        dir.deleteRecursively()
        System.clearProperty(EnvRepo.SERVERS_PROPERTY)
    }

    /**
     * Creates a private watchlist from the Majors watchlist's data, renamed to Metals with XAUUSD
     * as its only instrument. A second create with the same name fails, and the created list's
     * contents read back as XAUUSD.
     */
    @Test
    fun createsAWatchlistAndRefusesItsNameTwice() {
        loggedIn()
        val actions = PipestoneWatchlistModelActionsImpl(client)
        val observables = PipestoneWatchlistModelObservablesImpl(client)
        // The copy below keeps every field of Majors except the name.
        val majors = observables.getWatchlistIdForCurrentAccount("Majors").blockingFirst()
        val request = WatchlistWithInstruments(majors.copy(name = "Metals"), listOf("XAUUSD"))

        // The call fails with a TimeoutException if no result arrives within 10 s; the cast fails
        // if the result is not a Success.
        val created = actions.createWatchlist(request).timeout(10, TimeUnit.SECONDS).blockingGet()
        assertEquals("Metals", (created as ActionResult.Success).watchlist.name)
        assertEquals(WatchlistType.PRIVATE, created.watchlist.type)
        val again = actions.createWatchlist(request).timeout(10, TimeUnit.SECONDS).blockingGet()
        // The same request a second time gives an ActionResult.Failure carrying
        // NameNotUniqueException.
        assertTrue((again as ActionResult.Failure).error is NameNotUniqueException)

        // blockingAwait waits until the subscription completes, so the description read next is
        // the one for Metals.
        observables.subscribeToWatchlist(created.watchlist).blockingAwait()
        val content = observables.watchlistWithInstrumentsDescription().timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals(listOf("XAUUSD"), content.instruments)
    }

    /**
     * Copies the single private watchlist. Before any choice, the first public list is active.
     * After a choice, the chosen list is active, and the choice is readable from a new preferences
     * instance. Private sorting is stored while public sorting stays empty.
     */
    @Test
    fun keepsTheActiveWatchlistAndTheSorting() {
        loggedIn()
        val prefs = WatchlistsPreferencesImpl(context, "demo")
        val model = AllWatchlistModelImpl(PipestoneAllWatchlistsApi(ApiFactory(client)), prefs)
        val copy = PipestoneWatchlistModelActionsImpl(client)
            .copyWatchlist(model.watchlists.blockingFirst().single { it.type == WatchlistType.PRIVATE }.id).timeout(10, TimeUnit.SECONDS).blockingGet()
        val copyId = (copy as ActionResult.Success).watchlist.id

        // nothing chosen yet: the first public one is active; then the chosen one
        val lists = model.watchlists.filter { it.size == 4 }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals(lists.first { it.type == WatchlistType.PUBLIC }.id, lists.single { it.selected }.id)
        model.selectWatchlist(lists[0].id)
        assertEquals(lists[0].id, model.watchlists.blockingFirst().single { it.selected }.id)
        // A second WatchlistsPreferencesImpl for "demo" reads the same id, so the choice is stored
        // and not held in one instance's memory.
        assertEquals(lists[0].id, WatchlistsPreferencesImpl(context, "demo").getActiveWatchlistObservable().blockingFirst())

        // Each descriptor pairs a watchlist id with its place, so the copy comes first and
        // lists[0] second.
        val sorting = listOf(WatchlistSortingDescriptor(copyId, 0), WatchlistSortingDescriptor(lists[0].id, 1))
        prefs.setPrivateSorting(ListOfWatchlistSortingDescriptors(sorting))
        assertEquals(sorting, prefs.getPrivateSortingObservable().blockingFirst())
        // Only private sorting was set, so public sorting reads as an empty list.
        assertEquals(emptyList<WatchlistSortingDescriptor>(), prefs.getPublicSortingObservable().blockingFirst())
    }

    @Test
    fun diffMatchesRowsById() {
        // The diff callback matches rows by id alone and compares their contents, selected flag
        // included.
        val callback = WatchlistDiffCallback()
        val row = WatchlistScreenData("Majors", false, WatchlistType.PRIVATE, 1001)
        assertTrue(callback.areItemsTheSame(row, row.copy(name = "Minors", selected = true)))
        assertFalse(callback.areContentsTheSame(row, row.copy(selected = true)))
        assertFalse(callback.areItemsTheSame(row, row.copy(id = 1002)))
    }
}
