/*
 * Shows trades in a lazy column with 16 dp padding and 8 dp gaps, one TradesCardItem per trade.
 * The list state and the expansion states are parameters with remembered defaults, so a caller can
 * hold them instead.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.trades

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
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.rememberExpandableStates
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData

/** The trades of the period, one expandable card each, their states held by [topBarState]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TradeHistoryContentData(
    data: List<TradeHistoryData>,
    listState: LazyListState = rememberLazyListState(),
    topBarState: TopBarState = rememberExpandableStates(),
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(all = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keys come from expandableStateKey. They must be unique within the list, or LazyColumn
        // throws. Stable keys also let animateItemPlacement animate rows that move when the data
        // changes.
        items(data, key = { it.expandableStateKey() }) {
            // Each row's expansion state is looked up for its trade from the shared holder.
            TradesCardItem(
                item = it,
                modifier = Modifier.animateItemPlacement(),
                state = topBarState.stateOf(it),
            )
        }
    }
}
