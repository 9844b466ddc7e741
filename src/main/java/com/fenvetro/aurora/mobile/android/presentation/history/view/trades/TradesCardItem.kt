/*
 * Renders one trade history entry as an expandable card whose header and body are both built from
 * the same trade. By default the card's open or closed state is remembered per trade, so each
 * trade keeps its own state.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.trades

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableCard
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableState
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.rememberExpandableState
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData

@Composable
fun TradesCardItem(
    item: TradeHistoryData,
    modifier: Modifier = Modifier,
    state: ExpandableState = rememberExpandableState(key = item.expandableStateKey())
) {
    // Header and body lambdas forward whatever argument ExpandableCard supplies, together with the
    // item.
    ExpandableCard(
        modifier = modifier,
        header = { TradesCardHeader(item, it) },
        body = { TradesCardBody(item, it) },
        state = state
    )
}

// Key under which the card's expanded state is remembered
fun TradeHistoryData.expandableStateKey() = "TradeHistoryData_${tradeId}"
