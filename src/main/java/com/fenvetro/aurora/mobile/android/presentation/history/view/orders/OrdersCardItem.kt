/*
 * Renders one order history entry as an expandable card whose header and body composables both
 * read the same item. The caller's modifier goes to the card itself, while each slot receives
 * whatever modifier ExpandableCard hands it.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.orders

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableCard
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableState
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.rememberExpandableState

@Composable
fun OrdersCardItem(
    item: HistoryViewModel.Data.OrderHistoryItem,
    modifier: Modifier = Modifier,
    state: ExpandableState = rememberExpandableState(item.key()),
) {
    ExpandableCard(
        header = { OrdersCardHeader(item, modifier = it) },
        body = { OrdersCardBody(item, modifier = it) },
        modifier = modifier,
        state = state,
    )
}

/**
 * Prefixes the id with the type name, so id 42 gives "OrderHistoryItem_42".
 */
fun HistoryViewModel.Data.OrderHistoryItem.key(): String = "OrderHistoryItem_$id"
