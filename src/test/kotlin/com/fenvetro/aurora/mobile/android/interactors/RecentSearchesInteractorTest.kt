package com.fenvetro.aurora.mobile.android.interactors

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.ConnectionConfig
import app.core.ConnectionSpec
import app.core.ConnectionSpecProvider
import app.core.FactoryCreator
import app.core.InstrumentApi
import app.core.RetryPolicy
import app.core.SocketConnector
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** Instrument search and the recent searches through the client against the stand-in server. */
class RecentSearchesInteractorTest {
    private val server = StandInServer(0).start()
    private val client = PipestoneClient(object : ConnectionSpecProvider {
        override fun nextConnectionSpec() = ConnectionSpec(
            SocketConnector("127.0.0.1", server.port, 2_000, 10_000),
            object : RetryPolicy {
                override fun onBegin() {}
                override fun onEnd() {}
                override fun waitBeforeRetry() = true.also { Thread.sleep(300) }
            },
            ConnectionConfig.Builder(35, FactoryCreator().createFactory(35)).build(),
        )
    })
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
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
        client.start(false)
        withTimeout(15_000) {
            client.pendingAuth().toFlow().first().connection.action(LoginProvider.INSTANCE, LoginResultTO::isSuccessful)
                .sendAndAwait(LoginRequestTO(CredentialsTO("demo", "demo123"), AccountKeyTO(101, "")))
            val instruments = InstrumentRepo(InstrumentApi(client))
            assertEquals(listOf("EURUSD", "GBPUSD", "USDJPY", "XAUUSD", "BTCUSD"), instruments.search("us dollar").first().map { it.symbol })

            val recent = RecentSearchesInteractor(RecentSearchesRepo(prefs), instruments)
            recent.add("EURUSD", time = 1)
            recent.add("AAPL", time = 2)
            recent.add("EURUSD", time = 3)
            val shown = recent.recentSearches().first()
            assertEquals(listOf("EURUSD", "AAPL"), shown.map { it.symbol })
            assertEquals("Apple Inc.", shown[1].description)
        }
    }

    @Test
    fun orderedKeepsEachSymbolOnceLatestFirstUpToTheLimit() {
        val searched = (1..12).map { SearchedSymbol("S$it", it.toLong()) } + SearchedSymbol("S1", 20)
        val ordered = RecentSearchesInteractor.ordered(searched.toSet())
        assertEquals(RecentSearchesInteractor.MAX_RECENT, ordered.size)
        assertEquals(listOf("S1", "S12", "S11"), ordered.take(3))
    }
}
