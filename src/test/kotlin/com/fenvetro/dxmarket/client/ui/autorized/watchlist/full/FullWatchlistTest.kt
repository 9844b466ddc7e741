/*
 * Renders FullWatchlistCoordinator in a Robolectric activity with hand-built collaborators and
 * checks its rows and its row click. A proxy ApiTransport hands out only the MiniCharts feed. The
 * model serves a two-symbol Majors watchlist from a BehaviorSubject. The observables'
 * subscribeToMiniChart sets the feed's request, which fills a response and notifies the feed's
 * listeners. The test expects this path to produce one row per symbol, each with its bid. A click
 * on a row is expected to report an InstrumentDetailsEvent through the callback.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.ChartFeedKeys
import app.core.ClientModel
import app.core.EventCallback
import app.core.Feed
import app.core.HasClientModel
import app.core.HasSelectedAccountModel
import app.core.HasWatchlistModel
import app.core.HasWatchlistModelObservables
import app.core.ApiTransport
import app.core.OrderEditorListener2
import app.core.Watchlist
import app.core.WatchlistDescription
import app.core.WatchlistModel
import app.core.WatchlistModelObservables
import app.core.WatchlistWithInstruments
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.FullWatchlistCoordinator.FullWatchlistEvent
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.pipestone.api.util.StringListTO
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.lang.reflect.Proxy
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FullWatchlistTest {
    // The mini-chart feed: a request for symbols is answered with a quote per symbol (bid = its
    // position + 1, ask = bid + 0.5).
    private class MiniCharts : Feed<MiniChartResponseTO> {
        /**
         * Stays null until the first request; each request then replaces it whole.
         */
        private var data: MiniChartResponseTO? = null
        private val listeners = mutableListOf<OrderEditorListener2>()
        override fun getData() = data
        override fun currentRequest(): Any? = null
        /**
         * Traced: for ["EURUSD", "USDJPY"], EURUSD gets bid 1 and ask 1.5, and USDJPY gets bid 2
         * and ask 2.5.
         */
        override fun setRequest(request: Any) {
            val symbols = (request as MiniChartRequestTO).symbols
            data = MiniChartResponseTO().apply {
                symbols.forEachIndexed { i, symbol ->
                    miniCharts.add(MiniChartTO().apply {
                        quote = QuoteTO().apply {
                            instrument = InstrumentTO().apply { this.symbol = symbol; description = symbol }
                            bid = Decimal.encode(i + 1.0)
                            ask = Decimal.encode(i + 1.5)
                        }
                    })
                }
            }
            // Notifies a copy of the listeners, so a listener may add or remove listeners during
            // the call without breaking the loop.
            listeners.toList().forEach { it.onOrderCancelled(this) }
        }
        override fun addListener(listener: OrderEditorListener2) { listeners += listener }
        override fun removeListener(listener: OrderEditorListener2) { listeners -= listener }
        override fun close() = Unit
    }

    @Test
    fun currentWatchlistShowsQuotesAndOpensTheInstrument() {
        val feed = MiniCharts()
        // The connection: only the mini-chart feed is asked for.
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApiTransport::class.java)) { _, method, args ->
            if (method.name == "getFeed" && args?.getOrNull(0) == ChartFeedKeys.MINI_CHART) feed else null
        } as ApiTransport
        // A BehaviorSubject replays the current watchlist to each new subscriber, so the
        // coordinator gets it however late it subscribes.
        val list = BehaviorSubject.createDefault(
            WatchlistWithInstruments(Watchlist(3, "Majors", WatchlistType.PRIVATE), listOf("EURUSD", "USDJPY"))
        )
        val model = object : WatchlistModel {
            override val current: Observable<WatchlistWithInstruments> = list
            override val instruments: Observable<List<String>> = list.map { it.instruments }
            override fun instruments(name: String) = instruments
            // Updates and additions complete at once and change nothing, so the list stays as
            // built.
            override fun updateInstruments(name: String, symbols: List<String>) = Completable.complete()
            override fun addInstrument(symbol: String) = Completable.complete()
        }
        val observables = object : WatchlistModelObservables {
            override fun subscribeToMiniChart(instruments: List<String>) =
                Completable.fromAction { feed.setRequest(MiniChartRequestTO(StringListTO(instruments))) }
            // Never emits, so no watchlist id is ever looked up here.
            override fun getWatchlistIdForCurrentAccount(watchlistName: String) = Observable.never<WatchlistDescription>()
            override fun subscribeToWatchlist(watchlistDescription: WatchlistDescription) = Completable.complete()
            override fun watchlistWithInstrumentsDescription() = list
        }
        val events = mutableListOf<FullWatchlistEvent>()
        val scope = object : HasClientModel, HasSelectedAccountModel, HasWatchlistModel, HasWatchlistModelObservables {
            override fun c() = ClientModel(client)
            // Throws if ever called, so any read of the account by the watchlist makes the test
            // fail.
            override fun e() = throw UnsupportedOperationException("the watchlist reads no account")
            override fun f() = model
            override fun g() = observables
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup runs the activity's creation, since it must be in place
        // when the views are inflated.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // The one scope object fills all four roles of the initial data. Every event the
        // coordinator reports is collected.
        val coordinator = FullWatchlistCoordinator(
            FullWatchlistScope.InitialData(scope, scope, scope, scope, activity), EventCallback { events += it }
        )
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, coordinator).commitNow()
        // Runs the work posted to the main looper, such as the first rows and quotes, before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle()

        val rows = coordinator.requireView().findViewById<RecyclerView>(R.id.watchlistView)!!
        // The RecyclerView binds its rows only once it has been measured and laid out; before that
        // there is no view holder to find.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        assertEquals(2, rows.adapter!!.itemCount)
        val second = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("USDJPY", second.findViewById<TextView>(R.id.watchlistItemSymbol)!!.text.toString())
        // The second symbol gets bid 2 from the feed, formatted as the app formats decimals.
        assertEquals(activity.getString(R.string.watchlist_bid, Decimal.format(Decimal.encode(2.0))),
            second.findViewById<TextView>(R.id.watchlistItemBid)!!.text.toString())

        // A click on the row is the only action, so the event list must hold exactly this one
        // event.
        second.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<FullWatchlistEvent>(FullWatchlistEvent.InstrumentDetailsEvent("USDJPY")), events)
    }
}
