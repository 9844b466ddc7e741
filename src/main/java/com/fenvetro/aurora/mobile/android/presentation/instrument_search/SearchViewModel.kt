/*
 * Drives instrument search. A query flow feeds a repo search, and a search still running is
 * dropped when a new query arrives. The results are combined with recent searches and favourites
 * into one Data whose items carry a favourite flag. A click on a result or recent item is tracked,
 * its symbol is added to the recents, and an event opens the instrument. Favourite clicks write
 * the flipped flag to the repo. Errors go to the error state, and Retry calls the manual retry
 * policy.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search

import android.os.Parcelable
import app.core.Analytics
import app.core.SearchFavouriteToggled
import app.core.SearchInstrumentOpened
import com.fenvetro.aurora.mobile.android.interactors.RecentSearchesInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.favourites.FavouritesRepo
import com.fenvetro.aurora.mobile.android.repos.instrument.InstrumentRepo
import com.fenvetro.aurora.mobile.android.repos.instrument.model.InstrumentSearchData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.parcelize.Parcelize

class SearchViewModel(
    private val instrumentRepo: InstrumentRepo,
    private val recentSearches: RecentSearchesInteractor,
    private val favouritesRepo: FavouritesRepo,
    private val analytics: Analytics,
    private val notifier: Notifier,
) : ScreenViewModel<SearchViewModel.Data, SearchViewModel.SearchAction, SearchViewModel.Event>(Data()) {

    /**
     * Everything the search screen can send. Each action is handled in reduce.
     */
    sealed interface SearchAction {
        data class QueryChanged(val query: String) : SearchAction
        object ClearQuery : SearchAction
        object Retry : SearchAction
        data class OnFavouritesClick(val item: Data.Item) : SearchAction
        data class OnRecentSearchesItemClick(val item: Data.Item) : SearchAction
        data class OnSearchResultItemClick(val item: Data.Item) : SearchAction
    }

    sealed interface Event {
        /** Opens the trading screen of the instrument with this symbol. */
        data class OpenInstrument(val instrument: String) : Event
    }

    /**
     * isLoaded is false only in the initial Data(), until the combined stream first emits.
     */
    @Parcelize
    data class Data(
        val query: String = "",
        val isLoaded: Boolean = false,
        val recentSearches: List<Item> = emptyList(),
        val results: List<Item> = emptyList(),
    ) : DataState {

        @Parcelize
        data class Item(
            val symbol: String,
            val description: String,
            val isFavourite: Boolean,
        ) : Parcelable {
            /**
             * Symbol and description joined by one space.
             */
            val accessibilityLabel: String get() = "$symbol $description"
        }
    }

    /**
     * The query the search follows. Both query actions set it together with Data, so the stream
     * and the field change together.
     */
    private val query = MutableStateFlow("")

    private val retryPolicy = with(ManualRetryPolicy) { start() }

    val onAction = input(::reduce)

    init {
        launchInScope {
            with(ManualRetryPolicy) {
                // An empty query gives an empty result list without calling the repo.
                val results = query.flatMapLatest { query ->
                    if (query.isEmpty()) flowOf(emptyList()) else instrumentRepo.search(query)
                }
                // combine waits for all four streams to emit once. Favourites start with an empty
                // list, so a slow favourites stream doesn't hold back the first Data.
                combine(
                    query,
                    results,
                    recentSearches.recentSearches(),
                    favouritesRepo.observeFavourites().onStart { emit(emptyList()) },
                ) { query, found, recent, favourites ->
                    val favouriteSet = favourites.toSet()
                    // Recent and found items alike are marked as favourite by checking their
                    // symbol against a set of the favourite symbols.
                    Data(
                        query = query,
                        isLoaded = true,
                        recentSearches = recent.map { it.toItem(favouriteSet) },
                        results = found.map { it.toItem(favouriteSet) },
                    )
                }
                    .retryWith(retryPolicy, ::error)
                    .collectLatest(::data)
            }
        }
    }

    private suspend fun reduce(action: SearchAction) {
        when (action) {
            is SearchAction.QueryChanged -> {
                query.value = action.query
                // The field shows what was typed at once; the results follow from the server.
                updateData { copy(query = action.query) }
            }
            // Clearing also empties the flow, which turns the results into an empty list.
            SearchAction.ClearQuery -> {
                query.value = ""
                updateData { copy(query = "") }
            }
            SearchAction.Retry -> retryPolicy.retry()
            is SearchAction.OnFavouritesClick -> {
                // The item itself isn't changed here; its shown flag follows from the favourites
                // stream in the combine.
                val favourite = !action.item.isFavourite
                analytics.trackEvent(SearchFavouriteToggled(action.item.symbol, favourite))
                // A failing write is reported through notifier.error instead of failing the
                // action. The analytics event has already been tracked by then.
                runCatching { favouritesRepo.setFavourite(action.item.symbol, favourite) }
                    .onFailure(notifier::error)
            }
            is SearchAction.OnRecentSearchesItemClick -> open(action.item, recent = true)
            is SearchAction.OnSearchResultItemClick -> open(action.item, recent = false)
        }
    }

    /**
     * Tracking, the recents update and the event happen in this order. If add throws, no open
     * event is sent.
     */
    private suspend fun open(item: Data.Item, recent: Boolean) {
        analytics.trackEvent(SearchInstrumentOpened(item.symbol, recent))
        recentSearches.add(item.symbol)
        send(Event.OpenInstrument(item.symbol))
    }

    private fun InstrumentSearchData.toItem(favourites: Set<String>) =
        Data.Item(symbol, description, symbol in favourites)
}
