/*
 * Top-level search screen body: passes the view model's screen state to StateCrossfade with one
 * lambda each for data, loading and error. Data goes to ContentData, and the error view's retry
 * sends SearchAction.Retry through onAction.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search

import androidx.compose.runtime.Composable

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.ContentLoading
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

@Composable
fun SearchContent(state: ScreenViewModel.State<SearchViewModel.Data>, onAction: (SearchViewModel.SearchAction) -> Unit) {
    StateCrossfade(
        state = state,
        data = { ContentData(it, onAction) },
        loading = { ContentLoading() },
        error = { AuroraContentError(it, onRetry = { onAction(SearchViewModel.SearchAction.Retry)}) }
    )
}
