/*
 * Turns a search model into the screen-facing search exchange. The model's state stream is mapped
 * to a four-way screen state, and it is also combined with the latest watchlist symbols to build
 * the list rows. Queries typed in the toolbar reach the model through the private search, while
 * row clicks and check toggles go straight to the callbacks given to the constructor. List rows
 * appear only after both the model and the watchlist stream have emitted once, and each new
 * watchlist recomputes the rows of the last result.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search

import app.core.Instrument
import io.reactivex.Observable
import app.core.SearchExchange
import app.core.SearchItem
import app.core.SearchToolbarExchange
import app.core.SearchToolbarExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchContract.SearchState.EmptySearchState
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchContract.SearchState.IdleSearchState
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchContract.SearchState.SearchResultState
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchContract.SearchState.SearchingState
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentState.ErrorState
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentState.LoadingState
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentState.NoResultsState
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentState.ResultsState

/**
 * Subclasses choose the model, the watchlist stream of symbols and the callbacks, and allowAdd is
 * a single switch that applies to every row built by toItem.
 */
abstract class BaseSearchInstrumentExchange(
        watchListContent: Observable<List<String>>,
        private val searchInstrumentModel: SearchContract,
        private val allowAdd: Boolean,
        private val onInstrumentStateClicked: (item: SearchItem) -> Unit,
        private val onInstrumentStateChecked: (item: SearchItem, state: Boolean) -> Unit
) : SearchExchange {

    // Only a state with found instruments produces list items
    override val items: Observable<List<SearchItem>> = Observable.combineLatest(
            searchInstrumentModel.state,
            watchListContent,
            { response, watchlistContent ->
                when (response) {
                    is SearchResultState -> response.instruments.asSequence().map { instrument ->
                        toItem(response.query, instrument, watchlistContent)
                    }.toList()
                    is SearchingState, is IdleSearchState, is EmptySearchState -> emptyList()
                }
            }
    )

    /**
     * The private search is handed over as a function reference, so any text the toolbar exchange
     * passes to it becomes a model query.
     */
    override val toolbarExchange: SearchToolbarExchange = SearchToolbarExchangeImpl(this::search)

    /**
     * Found instruments show the list, a result with no items "no matches", a query still waiting
     * for its answer the progress indicator, and no query the empty prompt (ErrorState).
     */
    override val state: Observable<SearchInstrumentState> = searchInstrumentModel.state.map { response ->
        when (response) {
            is IdleSearchState -> LoadingState.LOADING
            is SearchingState -> NoResultsState.NO_RESULTS
            is SearchResultState -> ResultsState.RESULTS
            is EmptySearchState -> ErrorState.ERROR
        }
    }

    /**
     * The model both starts the lookup and records the query, so items and state follow each new
     * text.
     */
    private fun search(query: String) {
        searchInstrumentModel.search(query)
    }

    /**
     * Both handlers pass the row through unchanged, and this class keeps no selection state of its
     * own.
     */
    override fun onItemChecked(item: SearchItem, state: Boolean) {
        onInstrumentStateChecked.invoke(item, state)
    }

    override fun onItemClicked(item: SearchItem) {
        onInstrumentStateClicked.invoke(item)
    }

    private fun toItem(query: String, instrument: Instrument, watchlistContent: List<String>): SearchItem {
        // Membership is an exact, case-sensitive match of symbol strings, and the whole watchlist
        // is scanned for each instrument.
        val isInWatchlist = watchlistContent.any { it == instrument.symbol }
        // allowAdd is withdrawn for rows already on the watchlist: with allowAdd true and the
        // symbol present, isInWatchlist is true and allowAdd is false, while allowAdd false gives
        // false for every row.
        return SearchItem(
                symbol = instrument.symbol,
                name = instrument.name,
                type = instrument.type,
                query = query,
                isInWatchlist = isInWatchlist,
                allowAdd = allowAdd && !isInWatchlist
        )
    }
}
