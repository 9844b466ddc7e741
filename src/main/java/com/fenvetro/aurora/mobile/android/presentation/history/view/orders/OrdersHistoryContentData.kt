/*
 * Lays out the order history as a padded, vertically scrolling list with one expandable card per
 * item, keyed by order id. Each card's expansion state is looked up per item in a single shared
 * states holder, and the scroll position lives in listState. Both default to remembered instances,
 * so a caller can hoist either one.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.orders

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableStates as TopBarState
import com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.rememberExpandableStates

/**
 * The opt-in is needed because animateItemPlacement is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OrdersHistoryContentData(
    data: List<HistoryViewModel.Data.OrderHistoryItem>,
    listState: LazyListState = rememberLazyListState(),
    topBarState: TopBarState = rememberExpandableStates(),
) {
    LazyColumn(
        modifier = Modifier
            .animateContentSize()
            .fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(all = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keys must be unique across data. Keying by id lets Compose keep each row's state and
        // animate its move when the list reorders, and a repeated id makes the list throw.
        items(data, key = { it.id }) {
            // Passing a state from topBarState replaces the card's own default, so expansion is
            // held by the shared holder.
            OrdersCardItem(
                item = it,
                modifier = Modifier.animateItemPlacement(),
                state = topBarState.stateOf(it),
            )
        }
    }
}
