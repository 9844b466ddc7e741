/*
 * Draws one row of the net positions lazy list as an expandable card. Each call looks up the item
 * by index and gets its expand state from the shared TopBarState. It then sends card clicks and
 * body actions to the view model through onInput.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.expandableCard
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import app.core.TopBarState

/**
 * Renders one net position of the list as an expandable card.
 */
class ContentDataItemsDefault4(
    private val items: List<AggregatedPositionData>,
    private val topBarState: TopBarState,
    private val onInput: (NetPositionsViewModel.Input) -> Unit,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // index comes from the lazy list and must lie within items, or the lookup throws.
        val item = items[index]
        // Symbol X on account 7 gives the key aggregated_position_X_7. So the same symbol on two
        // accounts keeps two separate expand states.
        val state = topBarState.expandableState(
            "aggregated_position_${item.symbol()}_${item.accountId()}",
            LocalInspectionMode.current
        )
        // animateItemPlacement is only reachable with LazyItemScope as receiver, hence the with
        // block. The semantics description marks every row with the same fixed string.
        expandableCard(
            state = state,
            modifier = with(lazyItemScope) { Modifier.animateItemPlacement() }
                .semantics { contentDescription = "net_position_list_item" },
            header = { expandableHeader(item) },
            content = {
                cardBodyContent(
                    position = item.details(),
                    modifier = it,
                    onInput = onInput
                )
            },
            onClick = { onInput(NetPositionsViewModel.Input.PositionSelected(item)) }
        )
    }
}
