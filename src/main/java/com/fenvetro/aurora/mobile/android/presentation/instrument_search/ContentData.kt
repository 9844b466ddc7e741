/*
 * Renders the search screen once data exists: a Scaffold whose toolbar sends QueryChanged or
 * ClearQuery actions, and a body picked from query, load flag, recent searches and results. Every
 * user event goes back through onAction instead of changing state here.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.ContentLoading
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.ContentNoMatches
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.EmptyScreenPlaceholder
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.RecentSearches
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.SearchResults
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.Toolbar

@Composable
fun ContentData(data: SearchViewModel.Data, onAction: (SearchViewModel.SearchAction) -> Unit) {
    Scaffold(
        topBar = {
            Toolbar(
                query = data.query,
                onQueryChanged = { onAction(SearchViewModel.SearchAction.QueryChanged(it)) },
                onClearClick = { onAction(SearchViewModel.SearchAction.ClearQuery) }
            )
        }
    ) { paddings ->
        val modifier = Modifier.padding(paddings)
        // Branches are tested top to bottom, so later ones rely on earlier ones failing. For
        // example, an empty query with isLoaded true and two recent searches skips the first two
        // branches and shows RecentSearches.
        when {
            data.query.isEmpty() && !data.isLoaded -> ContentLoading()
            data.query.isEmpty() && data.isLoaded && data.recentSearches.isEmpty() -> EmptyScreenPlaceholder(modifier)
            // No isLoaded check is needed because an unloaded empty query was already caught
            // above.
            data.query.isEmpty() && data.recentSearches.isNotEmpty() -> RecentSearches(data.recentSearches, modifier, onAction = onAction)
            // The else branch is reached only with a non-empty query and non-empty results.
            data.query.isNotEmpty() && data.results.isEmpty() -> ContentNoMatches(modifier)
            else -> SearchResults(data, modifier, onAction = onAction)
        }
    }
}
