/*
 * Tests the add-instrument search against in-memory fakes: the fake source answers each query
 * through a BehaviorSubject, and the fake model records the symbols added. The exchange under test
 * takes the watchlist's current symbols, a search model over the source, and the model. Text typed
 * into its toolbar exchange reaches the source, and the answer comes back as a state plus items
 * marked against the watchlist.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add

import app.core.AddInstrumentModel
import app.core.Instrument
import app.core.SearchData
import io.reactivex.Observable
import com.fenvetro.dxmarket.client.transport.search.SearchSource
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentState
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AddInstrumentSearchTest {
    // Answers each query with the instruments whose symbol contains it, like the search feed.
    private class Source(private val all: List<Instrument>) : SearchSource {
        /**
         * A BehaviorSubject replays the latest answer, so a subscriber that arrives after a search
         * still sees it.
         */
        val answers = BehaviorSubject.create<SearchData>()
        override fun search(query: String) {
            // An empty query gives Empty rather than an unfiltered Found; "USD" matches both
            // instruments, while "GBP" matches none and gives Found with an empty list.
            answers.onNext(if (query.isEmpty()) SearchData.Empty() else SearchData.Found(all.filter { it.symbol.contains(query) }))
        }
        override fun observe(): Observable<SearchData> = answers
    }

    private class Model : AddInstrumentModel {
        val added = mutableListOf<String>()
        /**
         * fromAction is lazy, so a symbol is recorded only once the exchange subscribes to the
         * returned Completable.
         */
        override fun addInstrument(symbol: String) = Completable.fromAction { added += symbol }
        override fun removeInstrument(symbol: String) = Completable.fromAction { added -= symbol }
    }

    @Test
    fun searchShowsStatesAndMarksWatchlistContent() {
        val source = Source(listOf(Instrument("EUR/USD", "Euro", "FX"), Instrument("USD/JPY", "Yen", "FX")))
        val model = Model()
        val exchange = AddInstrumentExchangeImpl(BehaviorSubject.createDefault(listOf("USD/JPY")), SearchInstrumentModelImpl(source), model)
        val states = exchange.state.test()
        val items = exchange.items.test()

        assertTrue(states.values().last() is SearchInstrumentState.ErrorState) // no query yet: the prompt
        exchange.toolbarExchange.onTextChanged("USD")
        assertTrue(states.values().last() is SearchInstrumentState.ResultsState)
        val found = items.values().last()
        assertEquals(listOf("EUR/USD", "USD/JPY"), found.map { it.symbol })
        // USD/JPY is already in the watchlist subject, so it is marked as in the watchlist and not
        // addable; EUR/USD is the reverse.
        assertEquals(listOf(true, false), found.map { it.allowAdd })
        assertEquals(listOf(false, true), found.map { it.isInWatchlist })

        exchange.onItemChecked(found[0], true)
        assertEquals(listOf("EUR/USD"), model.added)

        // "GBP" yields an empty Found, which maps to NoResultsState and not to the prompt shown
        // for no query.
        exchange.toolbarExchange.onTextChanged("GBP")
        assertTrue(states.values().last() is SearchInstrumentState.NoResultsState)
    }
}
