/*
 * Renders the trade and order history screen as a two-page pager under a tab row, with a toolbar
 * above it. HistoryContent unpacks the screen state once and registers every trade and order with
 * the shared expandable-state holder. It picks which list the toolbar's expand toggle acts on from
 * the pager's current page. Page changes, from a swipe or a tab tap, go back to the view model as
 * a SelectTab action. Each page crossfades between loading, error and data, and shows either an
 * empty placeholder with a reset-filter action or the matching list.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.ContentEmpty
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.DatePickerLauncher
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.PeriodSelectorBottomSheetLauncher
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.Toolbar
import com.fenvetro.aurora.mobile.android.presentation.history.view.orders.OrdersHistoryContentData
import com.fenvetro.aurora.mobile.android.presentation.history.view.trades.TradeHistoryContentData
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheetState
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.rememberExpandableStates
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableStates as TopBarState
import kotlinx.coroutines.launch

/**
 * Callers may pass their own pager and top bar states; by default both are remembered here, so
 * page and expansion survive recomposition.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun HistoryContent(
    state: ScreenViewModel.State<HistoryViewModel.Data>,
    onAction: (HistoryViewModel.Action) -> Unit,
    pagerState: PagerState = rememberPagerState(),
    topBarState: TopBarState = rememberExpandableStates()
) {
    // Index in this list is the page index: page 0 is Trades and page 1 is Orders. The pager
    // count, the tab row and the SelectTab action all read this list, so reordering it moves all
    // of them together.
    val tabs =
        listOf(HistoryViewModel.Data.SelectedTab.Trades, HistoryViewModel.Data.SelectedTab.Orders)
    // The safe cast yields null while the state is loading or an error, so historyState is null
    // and both lists below fall back to empty.
    val historyState = (state as? ScreenViewModel.State.Data)?.data as HistoryViewModel.Data?
    val history = historyState?.history
    val trades = history?.trades ?: emptyList()
    // Every trade is passed to rememberItem on each recomposition, before the toolbar asks
    // topBarState about these items.
    trades.forEach { topBarState.rememberItem(it) }
    val orders = history?.orders ?: emptyList()
    // Orders are registered the same way, so the toggle works on either tab.
    orders.forEach { topBarState.rememberItem(it) }

    Scaffold(topBar = {
        // Items of the currently selected tab that can be expanded or collapsed from the toolbar
        val currentlyExpandableItems = derivedStateOf {
            // Maps the pager page to its list. For example, page 1 gives Orders and so orders,
            // making the toolbar's expanded flag and search toggle act only on orders.
            when (tabs[pagerState.currentPage]) {
                HistoryViewModel.Data.SelectedTab.Trades -> trades
                HistoryViewModel.Data.SelectedTab.Orders -> orders
            }
        }
        Toolbar(
            period = historyState?.period?.historyPeriod,
            platformType = historyState?.platformType
                ?: PlatformType.UNKNOWN,
            cashType = historyState?.cashType ?: CashType.UNKNOWN,
            isExpandedToolbar = topBarState.isExpanded(currentlyExpandableItems.value),
            isFilterApplied = historyState?.let { it.period != HistoryViewModel.Period.LastWeek },
            onFilterClick = { onAction(HistoryViewModel.Action.OpenFilter) },
            onSearchClick = { topBarState.toggle(currentlyExpandableItems.value) },
            onNavigationClick = { onAction(HistoryViewModel.Action.Back) }
        )
    }, content = { paddings ->
        LaunchedEffect(pagerState.currentPage) {
            // Keyed on currentPage, this runs on first composition and again on each page change.
            // So the starting Trades page is reported too, and so is every swipe.
            onAction(HistoryViewModel.Action.SelectTab(tabs[pagerState.currentPage]))
        }
        val coroutineScope = rememberCoroutineScope()
        Column(
            modifier = Modifier
                .padding(paddings),
            verticalArrangement = Arrangement.Top
        ) {
            // Both the indicator position and each tab's selected flag come from
            // pagerState.currentPage, so the tab row always follows the pager.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                        height = 2.dp,
                        color = colorResource(id = R.color.tab_indicator),
                    )
                },
                tabs = {
                    tabs.forEachIndexed { index, tab ->

                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = {
                                coroutineScope.launch {
                                    // A tap only scrolls the pager; the view model hears of the
                                    // new tab through the LaunchedEffect above once currentPage
                                    // changes.
                                    pagerState.animateScrollToPage(index)
                                }
                            },
                            text = {
                                Text(
                                    text = when (tab) {
                                        // Labels come from string resources and are uppercased at
                                        // display time.
                                        HistoryViewModel.Data.SelectedTab.Trades -> stringResource(
                                            id = R.string.history_trades_tab
                                        ).uppercase()
                                        // The orders label is built the same way as the trades
                                        // label.
                                        HistoryViewModel.Data.SelectedTab.Orders -> stringResource(
                                            id = R.string.history_orders_tab
                                        ).uppercase()
                                    },
                                    style = MaterialTheme.typography.subtitle1,
                                    fontWeight = FontWeight.Medium
                                )
                            },

                            selectedContentColor = colorResource(id = R.color.tab_selected),
                            unselectedContentColor = colorResource(id = R.color.tab_unselected)
                        )
                    }
                },
                backgroundColor = Color.Transparent
            )
            // The page count comes from tabs, so it stays in step with the tab row.
            HorizontalPager(
                count = tabs.size,
                state = pagerState,
            ) { page ->
                val tab = tabs[page]
                // Each page gets the whole screen state, not just its list, so each page shows its
                // own loading and error view.
                Page(state, tab, topBarState, onAction)
            }
        }
    })
}

/**
 * Draws one pager page for the given tab, choosing by screen state and by whether that tab's list
 * is empty.
 */
@Composable
private fun Page(
    state: ScreenViewModel.State<HistoryViewModel.Data>,
    tab: HistoryViewModel.Data.SelectedTab,
    topBarState: TopBarState,
    onAction: (HistoryViewModel.Action) -> Unit
) {
    // The modal sheet state comes from a composition local and is handed to the period selector
    // launcher below.
    val sheetState = LocalGlobalModalBottomSheetState.current
    // The loading and error slots are shared by both tabs, and Retry goes to the view model. The
    // trailing lambda receives the unwrapped Data.
    StateCrossfade(
        state = state,
        loading = { CircularProgressIndicator() },
        error = {
            AuroraContentError(it, onRetry = { onAction(HistoryViewModel.Action.Retry) })
        },
    ) { historyData ->
        when (tab) {
            HistoryViewModel.Data.SelectedTab.Orders -> {
                // An empty orders list shows the placeholder, whose action sends ResetFilter.
                if (historyData.history.orders.isEmpty()) {
                    ContentEmpty(stringResource(R.string.history_orders_empty), stringResource(R.string.history_empty_hint)) {
                        onAction(HistoryViewModel.Action.ResetFilter)
                    }
                } else OrdersHistoryContentData(historyData.history.orders, topBarState = topBarState)
            }
            // Mirrors the Orders branch for trades, with its own empty message and the same hint
            // and ResetFilter action.
            HistoryViewModel.Data.SelectedTab.Trades -> {
                if (historyData.history.trades.isEmpty()) {
                    ContentEmpty(stringResource(R.string.history_trades_empty), stringResource(R.string.history_empty_hint)) {
                        onAction(HistoryViewModel.Action.ResetFilter)
                    }
                } else TradeHistoryContentData(historyData.history.trades, topBarState = topBarState)
            }
        }
        // The launchers are composed after the list in the data branch, so each data page includes
        // them alongside its list.
        PeriodSelectorBottomSheetLauncher(historyData, sheetState, onAction)
        // The date picker launcher gets the same data and action callback as the period selector.
        DatePickerLauncher(historyData, onAction)
    }
}
