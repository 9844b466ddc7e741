/*
 * Keeps the symbols of recently opened instruments and turns them back into search results. add
 * rewrites the stored set so that each symbol appears once, newest first, capped at MAX_RECENT.
 * recentSearches orders the stored symbols and looks them up in the instrument search results. It
 * follows both the store and the search flow, since flatMapLatest switches to a new search
 * whenever the stored set changes.
 */
package com.fenvetro.aurora.mobile.android.interactors

import com.fenvetro.aurora.mobile.android.repos.instrument.InstrumentRepo
import com.fenvetro.aurora.mobile.android.repos.instrument.RecentSearchesRepo
import com.fenvetro.aurora.mobile.android.repos.instrument.RecentSearchesRepo.SearchedSymbol
import com.fenvetro.aurora.mobile.android.repos.instrument.model.InstrumentSearchData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class RecentSearchesInteractor(
    private val repo: RecentSearchesRepo,
    private val instrumentRepo: InstrumentRepo,
) {

    /**
     * The recently opened instruments, latest first; symbols the server no longer knows are left
     * out.
     */
    fun recentSearches(): Flow<List<InstrumentSearchData>> =
        repo.searchedSymbols.get().flatMapLatest { searched ->
            val symbols = ordered(searched)
            // With nothing stored, no search is started and an empty list is emitted.
            if (symbols.isEmpty()) {
                flowOf(emptyList())
            } else {
                // The results of an empty-query search are indexed by symbol, and stored symbols
                // missing from them are dropped.
                instrumentRepo.search("").map { all ->
                    val bySymbol = all.associateBy { it.symbol }
                    // Iterating over symbols, not results, keeps the newest-first order of the
                    // stored list.
                    symbols.mapNotNull { bySymbol[it] }
                }
            }
        }

    /** Puts [symbol] first, searched now, and keeps at most [MAX_RECENT] symbols. */
    suspend fun add(symbol: String, time: Long = System.currentTimeMillis()) {
        // Any older entry for the same symbol is removed first. Adding an eleventh symbol then
        // drops the oldest entry, because only the ten newest are kept.
        repo.searchedSymbols.edit { searched ->
            val others = searched.filter { it.symbol != symbol }
            (others + SearchedSymbol(symbol, time))
                .sortedByDescending { it.time }
                .take(MAX_RECENT)
                .toSet()
        }
    }

    companion object {
        /**
         * Applied both when storing and when reading, so an oversized stored set still shows ten
         * at most.
         */
        const val MAX_RECENT = 10

        /** Symbols latest first, each once (its latest search counts). */
        fun ordered(searched: Set<SearchedSymbol>): List<String> =
            searched.sortedByDescending { it.time }.map { it.symbol }.distinct().take(MAX_RECENT)
    }
}
