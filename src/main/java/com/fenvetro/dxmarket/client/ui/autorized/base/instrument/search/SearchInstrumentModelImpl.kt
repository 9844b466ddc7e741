/*
 * Turns search queries into a stream of search states. The latest query is kept in a subject, and
 * for a non-empty query the search source's responses are relabelled with that query and sorted
 * into waiting, empty-result or found states. search() tells the source first and then publishes
 * the query.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search

import app.core.SearchData
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import com.fenvetro.dxmarket.client.transport.search.SearchSource
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchContract.SearchState
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchContract.SearchState.EmptySearchState
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchContract.SearchState.IdleSearchState
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchContract.SearchState.SearchResultState
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchContract.SearchState.SearchingState

class SearchInstrumentModelImpl(private val searchObservables: SearchSource) : SearchContract {

    /**
     * Seeded with an empty query, so a new subscriber sees EmptySearchState at once, and later
     * subscribers get the latest query.
     */
    private val queryInput = BehaviorSubject.createDefault("")

    /**
     * switchMap drops the previous query's subscription, so after search("ab") and then
     * search("abc"), later responses are labelled "abc" only.
     */
    override val state: Observable<SearchState> = queryInput.switchMap { query ->
        if (query.isNotEmpty()) {
            searchObservables.observe().map<SearchState> { response ->
                when (response) {
                    is SearchData.Empty -> IdleSearchState(query)
                    is SearchData.Found -> {
                        if (response.items.isEmpty()) {
                            SearchingState(query)
                        } else {
                            SearchResultState(query, response.items)
                        }
                    }
                }
            }
        } else {
            // An empty query never subscribes to the source and emits EMPTY once.
            Observable.just<SearchState>(EmptySearchState.EMPTY)
        }
    }

    override fun search(query: String) {
        searchObservables.search(query)
        queryInput.onNext(query)
    }
}
