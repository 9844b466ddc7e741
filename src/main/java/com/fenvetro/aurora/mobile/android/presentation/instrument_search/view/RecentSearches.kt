/*
 * Shows a recent-searches section, a title above a lazily built list of search items, and turns
 * each row's taps into SearchViewModel actions passed to onAction so the caller decides what they
 * do.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.core.ColorRes
import app.core.StringRes

import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel

/**
 * A caller can pass its own LazyListState to keep or drive the scroll position; otherwise one is
 * remembered here.
 */
@Composable
fun RecentSearches(
    data: List<SearchViewModel.Data.Item>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    onAction: (SearchViewModel.SearchAction) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // The section title comes from string and colour resources and is padded 16dp from the
        // start edge.
        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
            text = stringResource(StringRes.recentSearches),
            color = colorResource(ColorRes.sectionTitle),
            style = MaterialTheme.typography.body2
        )

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state,
        ) {
            // Rows are keyed by symbol so Compose keeps each row's state with its item when the
            // list changes; Compose rejects duplicate keys, so symbols must be unique within data.
            items(data.size,
                key = { index -> data[index].symbol }
            ) { index ->
                val item = data[index]
                // Both callbacks capture this row's item, so each action carries the item that was
                // tapped.
                SearchResultItem(
                    item = item,
                    highlightedPart = "",
                    onFavouritesClick = { onAction(SearchViewModel.SearchAction.OnFavouritesClick(item)) },
                    onClick = { onAction(SearchViewModel.SearchAction.OnRecentSearchesItemClick(item)) },
                )
            }
        }
    }
}
