/*
 * Shows the search results as a scrolling list and turns each row's taps into search actions sent
 * back through onAction.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel

@Composable
fun SearchResults(
    data: SearchViewModel.Data,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    onAction: (SearchViewModel.SearchAction) -> Unit,
) {
    // fillMaxSize is chained after the caller's modifier, so the list always fills the available
    // space, and a hoisted state lets the caller read or restore scroll position.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = state,
    ) {
        // The symbol is each row's key, so row state follows an item when results reorder; Compose
        // requires these keys to be unique within the list.
        items(data.results, key = { it.symbol }) { item ->
            SearchResultItem(
                item = item,
                highlightedPart = data.query,
                onFavouritesClick = { onAction(SearchViewModel.SearchAction.OnFavouritesClick(item)) },
                onClick = { onAction(SearchViewModel.SearchAction.OnSearchResultItemClick(item)) },
            )
        }
    }
}
