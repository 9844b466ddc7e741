/*
 * An instrument search model: callers pass a query to search and read its progress from state as
 * SearchState values, each carrying the query it belongs to.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search

import app.core.Instrument
import io.reactivex.Observable

interface SearchContract {

    fun search(query: String)

    val state: Observable<SearchState>

    sealed class SearchState(open val query: String) {

        // The private constructor leaves EMPTY, whose query is "", as the only instance.
        class EmptySearchState private constructor() : SearchState("") {
            companion object {
                @JvmField
                val EMPTY = EmptySearchState()
            }
        }

        class IdleSearchState(query: String) : SearchState(query)

        class SearchingState(query: String) : SearchState(query)

        // The only data class here, so two results are equal when their query and instruments
        // match; the other states compare by identity.
        data class SearchResultState(override val query: String, val instruments: List<Instrument>) : SearchState(query)
    }
}

/** The search model under the name the scopes use. */
typealias SearchInstrumentModel = SearchContract
