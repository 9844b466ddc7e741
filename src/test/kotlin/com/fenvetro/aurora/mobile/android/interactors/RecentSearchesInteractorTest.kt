/*
 * Runs instrument search and recent searches through PipestoneClient against a StandInServer on
 * the local machine. The first two tests log in with demo credentials and then search
 * InstrumentRepo. They also record searches in a RecentSearchesRepo backed by a temporary
 * DataStore file. The second test also drives SearchViewModel on the Robolectric main looper, and
 * the last checks the pure ordering helper without any server. tearDown disconnects the client,
 * stops the server, cancels the scope and deletes the file.
 */
package com.fenvetro.aurora.mobile.android.interactors

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.Analytics
import app.core.ConnectionConfig
import app.core.ConnectionSpec
import app.core.ConnectionSpecProvider
import app.core.FactoryCreator
import app.core.InstrumentApi
import app.core.NotificationMessage
import app.core.Reporter
import app.core.RetryPolicy
import app.core.SocketConnector
import app.core.WatchlistApi
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel.SearchAction
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.favourites.FavouritesRepo
import com.fenvetro.aurora.mobile.android.repos.instrument.InstrumentRepo
import com.fenvetro.aurora.mobile.android.repos.instrument.RecentSearchesRepo
import com.fenvetro.aurora.mobile.android.repos.instrument.RecentSearchesRepo.SearchedSymbol
import com.fenvetro.aurora.mobile.pipes.PipestoneClient
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO
import com.fenvetro.standin.StandInServer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Instrument search and the recent searches through the client against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentSearchesInteractorTest {
    /**
     * The server starts on port 0, and the port it actually listens on is read back through
     * server.port.
     */
    private val server = StandInServer(0).start()
    private val client = PipestoneClient(object : ConnectionSpecProvider {
        // Each connection attempt connects to the local server with the timeouts 2,000 and 10,000.
        // It uses the retry policy below and a config built from the value 35.
        override fun nextConnectionSpec() = ConnectionSpec(
            SocketConnector("127.0.0.1", server.port, 2_000, 10_000),
            object : RetryPolicy {
                override fun onBegin() {}
                override fun onEnd() {}
                // Every failed attempt is retried after a 300 ms pause; only the tests'
                // withTimeout limits the total time.
                override fun waitBeforeRetry() = true.also { Thread.sleep(300) }
            },
            ConnectionConfig.Builder(35, FactoryCreator().createFactory(35)).build(),
        )
    })
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The temporary file is deleted at once, so only its unique path is passed on to DataStore.
     */
    private val file = File.createTempFile("recent", ".preferences_pb").also { it.delete() }
    private val prefs = PreferenceDataStoreFactory.create(scope = scope) { file }

    @After
    fun tearDown() {
        client.disconnect(true)
        server.stop()
        scope.cancel()
        file.delete()
    }

    @Test
    fun searchFindsBySymbolOrDescriptionAndRecentSearchesComeLatestFirst() = runBlocking {
        // After start, the first pending authentication provides the connection that the login is
        // sent on.
        client.start(false)
        // A connection or login that hangs fails the test after 15,000 ms.
        withTimeout(15_000) {
            client.pendingAuth().toFlow().first().connection.action(LoginProvider.INSTANCE, LoginResultTO::isSuccessful)
                .sendAndAwait(LoginRequestTO(CredentialsTO("demo", "demo123"), AccountKeyTO(101, "")))
            val instruments = InstrumentRepo(InstrumentApi(client))
            // "us dollar" is matched against descriptions as well as symbols and returns these
            // five symbols in this order.
            assertEquals(listOf("EURUSD", "GBPUSD", "USDJPY", "XAUUSD", "BTCUSD"), instruments.search("us dollar").first().map { it.symbol })

            val recent = RecentSearchesInteractor(RecentSearchesRepo(prefs), instruments)
            recent.add("EURUSD", time = 1)
            recent.add("AAPL", time = 2)
            // Adding EURUSD again at time 3 moves it ahead of AAPL (time 2) without creating a
            // second entry.
            recent.add("EURUSD", time = 3)
            val shown = recent.recentSearches().first()
            assertEquals(listOf("EURUSD", "AAPL"), shown.map { it.symbol })
            // Descriptions are filled in from the instrument repo, so AAPL has its full name even
            // though only its symbol was added.
            assertEquals("Apple Inc.", shown[1].description)
        }
    }

    /**
     * Performs the same start and login as the first test, for tests that are not themselves
     * inside runBlocking.
     */
    private fun login() = runBlocking {
        client.start(false)
        withTimeout(15_000) {
            client.pendingAuth().toFlow().first().connection.action(LoginProvider.INSTANCE, LoginResultTO::isSuccessful)
                .sendAndAwait(LoginRequestTO(CredentialsTO("demo", "demo123"), AccountKeyTO(101, "")))
        }
    }

    /** Runs the main looper until [done] holds (the answers come from the server's threads). */
    private fun awaitMain(done: () -> Boolean) {
        // Gives up after 200 rounds of 50 ms, roughly ten seconds.
        repeat(200) {
            // Each round runs the work queued on the main looper, then checks the condition.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun searchScreenShowsMatchesAndOpensThePickedInstrumentWhichThenLeadsTheRecentSearches() {
        login()
        val instruments = InstrumentRepo(InstrumentApi(client))
        val model = SearchViewModel(
            instruments, RecentSearchesInteractor(RecentSearchesRepo(prefs), instruments), FavouritesRepo(WatchlistApi(client)),
            object : Analytics {
                override fun init() {}
                override fun logEvent(str: String, map: Map<String, Any>) {}
                override fun setUserProperty(str: String, str2: String) {}
            },
            object : Notifier {
                override fun publish(notification: NotificationMessage) {}
                override fun cancelByTag(predicate: (NotificationMessage) -> Boolean) {}
                // reportThrowable rethrows, so an error the model reports fails the test instead
                // of passing silently.
                override fun reportThrowable(e: Throwable) = throw e
                override fun warnRes(title: Int, text: Int?, tag: Any?) {}
                override fun errorRes(title: Int, text: Int?, tag: Any?) {}
                override fun infoRes(title: Int, text: Int?, tag: Any?) {}
            },
        )
        model.reporter = object : Reporter {
            // nonFatalError rethrows for the same reason.
            override fun nonFatalError(e: Throwable, attributes: Map<String, String>) = throw e
            override fun setKey(key: String, value: String) {}
        }
        val events = mutableListOf<SearchViewModel.Event>()
        // Events are collected on Main, and that work only runs while awaitMain idles the looper.
        scope.launch(kotlinx.coroutines.Dispatchers.Main) { model.events.collect { events += it } }
        // data() is null until the model's state is Data.
        fun data() = (model.stateFlow.value as? ScreenViewModel.State.Data)?.data

        // Waits for the first load. The preferences file is new, so there are no recent searches
        // yet.
        awaitMain { data()?.isLoaded == true }
        assertEquals(emptyList<Any>(), data()!!.recentSearches)
        model.onAction(SearchAction.QueryChanged("gold"))
        // "gold" matches only XAUUSD, so single() holds.
        awaitMain { data()?.results?.isNotEmpty() == true }
        val gold = data()!!.results.single()
        assertEquals("XAUUSD", gold.symbol)

        // Clicking a result emits one OpenInstrument event and records the symbol as a recent
        // search.
        model.onAction(SearchAction.OnSearchResultItemClick(gold))
        awaitMain { events.isNotEmpty() }
        assertEquals(SearchViewModel.Event.OpenInstrument("XAUUSD"), events.single())
        model.onAction(SearchAction.ClearQuery)
        // Once the query is cleared, the state shows XAUUSD among the recent searches and an empty
        // result list.
        awaitMain { data()?.query == "" && data()?.recentSearches?.isNotEmpty() == true }
        assertEquals(listOf("XAUUSD"), data()!!.recentSearches.map { it.symbol })
        assertEquals(emptyList<Any>(), data()!!.results)
    }

    @Test
    fun orderedKeepsEachSymbolOnceLatestFirstUpToTheLimit() {
        // Twelve symbols at times 1 to 12, plus S1 again at time 20.
        val searched = (1..12).map { SearchedSymbol("S$it", it.toLong()) } + SearchedSymbol("S1", 20)
        val ordered = RecentSearchesInteractor.ordered(searched.toSet())
        // The result has MAX_RECENT entries, with S1 appearing once.
        assertEquals(RecentSearchesInteractor.MAX_RECENT, ordered.size)
        // S1 at time 20 is the newest entry, so it leads, followed by S12 and S11; its older entry
        // at time 1 is gone.
        assertEquals(listOf("S1", "S12", "S11"), ordered.take(3))
    }
}
