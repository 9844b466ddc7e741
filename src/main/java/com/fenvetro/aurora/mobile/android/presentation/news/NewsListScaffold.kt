/*
 * Draws the news list screen as a toolbar over a body that StateCrossfade switches between the
 * list, a fullscreen progress indicator and an error view, based on the screen state. Every user
 * event becomes a NewsListViewModel.Action passed to onAction, so the composable keeps no screen
 * data of its own beyond scroll position.
 */
package com.fenvetro.aurora.mobile.android.presentation.news

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.news.view.NewsListContent
import com.fenvetro.aurora.mobile.android.presentation.news.view.NewsListToolbar
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.FullscreenProgress
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Back in the toolbar sends ToolbarAction, pull-to-refresh sends Retry and the error view's
 * callback sends Refresh.
 */
@Composable
fun NewsListScaffold(
    state: ScreenViewModel.State<NewsListViewModel.Data>,
    onAction: (NewsListViewModel.Action) -> Unit,
) {
    // Remembered at this level rather than inside the data branch, so the list's scroll position
    // is kept when the state swaps to loading or error and back.
    val listState = rememberLazyListState()
    // True once the list has moved past the first item or more than 16 px into it.
    val isScrolled = listState.firstVisibleItemScrollOffset > 16 || listState.firstVisibleItemIndex > 0
    // The pull-to-refresh spinner is seeded from data.isRefreshing, so the indicator follows the
    // view model's flag.
    Scaffold(
        topBar = {
            NewsListToolbar(
                visible = true,
                onBackPressed = { onAction(NewsListViewModel.Action.ToolbarAction) }
            )
        },
        content = {
            StateCrossfade(
                state = state,
                data = { data ->
                    val swipeRefreshState = rememberSwipeRefreshState(data.isRefreshing)
                    SwipeRefresh(
                        state = swipeRefreshState,
                        onRefresh = { onAction(NewsListViewModel.Action.Retry) },
                        content = {
                            NewsListContent(
                                list = data.items,
                                onOpenNews = { onAction(NewsListViewModel.Action.OpenNews(it)) },
                                state = listState
                            )
                        }
                    )
                },
                loading = {
                    FullscreenProgress()
                },
                error = { error ->
                    AuroraContentError(error = error) {
                        // This sends Refresh, a different action from the Retry sent by
                        // pull-to-refresh.
                        onAction(NewsListViewModel.Action.Refresh)
                    }
                }
            )
        }
    )
}
