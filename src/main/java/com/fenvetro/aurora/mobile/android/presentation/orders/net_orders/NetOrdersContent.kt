/*
 * Draws the netted orders screen from the view model's screen state and sends every user action
 * back as a NetOrdersViewModel.Input. StateCrossfade switches between an error view with retry, an
 * empty view and the list. In the data state, data.groups maps each symbol to its order groups.
 * Cancellation is driven by data.cancellation: whenever it changes, an effect shows the global
 * bottom sheet for it or hides the sheet. The sheet's buttons and its dismissal come back as
 * confirm or dismiss inputs.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.net_orders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.core.AppStrings
import app.core.formatQuantity
import app.core.toDisplayString
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.orders.common.CancelOrdersBottomSheet
import com.fenvetro.aurora.mobile.android.presentation.orders.common.TypeAndExpirationText
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentEmpty
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheetState
import com.fenvetro.aurora.mobile.android.presentation.views.SideText
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableCard
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableState
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.rememberExpandableState
import app.core.signum

/**
 * The working orders netted by instrument: one card per symbol with its order count, opened to
 * show the orders; a tap on an order opens its details, its cross asks to cancel its group.
 */
@Composable
fun NetOrdersContent(
    state: ScreenViewModel.State<NetOrdersViewModel.Data>,
    expandableListState: ExpandableState = rememberExpandableState(),
    onAction: (NetOrdersViewModel.Input) -> Unit,
) {
    // Retry is the only action offered by the error view.
    StateCrossfade(
        state,
        error = { AuroraContentError(it, onRetry = { onAction(NetOrdersViewModel.Input.Retry) }) },
        data = { data ->
            if (data.groups.isEmpty()) {
                // This view appears when the groups map is empty. Its button sends
                // EmptyStateAction.
                AuroraContentEmpty(
                    title = stringResource(AppStrings.ordersEmptyTitle),
                    message = stringResource(AppStrings.ordersEmptySubtitle),
                    onButtonClick = { onAction(NetOrdersViewModel.Input.EmptyStateAction) }
                )
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Map entries are copied into a list in the map's iteration order and keyed by
                    // symbol, so list items are tracked by symbol rather than by position. The
                    // same symbol keys the card in the shared expandableListState.
                    items(items = data.groups.entries.toList(), key = { it.key }) { (symbol, groups) ->
                        ExpandableCard(
                            state = expandableListState,
                            key = symbol,
                            modifier = Modifier.semantics { contentDescription = "net_order_list_item" },
                            header = { modifier ->
                                Row(modifier.padding(12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                                    Text(symbol, style = MaterialTheme.typography.body1, modifier = Modifier.weight(1f))
                                    // The count covers the orders of every group for the symbol.
                                    // For example, groups holding 2 and 1 orders show 3.
                                    Text(groups.sumOf { it.orders.size }.toString())
                                }
                            },
                            body = { modifier ->
                                Column(modifier) {
                                    // A divider is drawn before each group, including the first.
                                    groups.forEach { group ->
                                        Divider()
                                        // Each order gets its own row, but a tap on any row sends
                                        // the whole group as OnOrderClick.
                                        group.orders.forEach { order ->
                                            Row(
                                                Modifier.fillMaxWidth()
                                                    .clickable { onAction(NetOrdersViewModel.Input.OnOrderClick(group)) }
                                                    .padding(12.dp),
                                                horizontalArrangement = Arrangement.spacedBy(4.dp)
                                            ) {
                                                // The sign of the quantity decides which side text
                                                // is shown.
                                                SideText(order.quantity.signum())
                                                Text(order.quantity.formatQuantity())
                                                Text(order.price.toDisplayString())
                                                // The type text takes the remaining width, which
                                                // pushes the cancel cross to the end of the row.
                                                TypeAndExpirationText(order.type, order.expiration, Modifier.weight(1f))
                                                // The cross has its own clickable inside the row's,
                                                // so a tap on it sends Cancel with only this order's
                                                // id instead of opening the group.
                                                Text(
                                                    "\u2715",
                                                    modifier = Modifier.semantics { contentDescription = "cancel_order_button" }
                                                        .clickable { onAction(NetOrdersViewModel.Input.Cancel(order.id)) }
                                                        .padding(horizontal = 8.dp)
                                                )
                                            }
                                        }
                                    }
                                }
                            },
                        )
                    }
                }
            }
            val sheetState = LocalGlobalModalBottomSheetState.current
            LaunchedEffect(data.cancellation) {
                // The effect restarts each time data.cancellation changes. The sheet state is read
                // outside the effect because a composition local can only be read during
                // composition. The value is copied into a local val so the sheet's lambdas all
                // capture the same cancellation.
                val cancellation = data.cancellation
                if (cancellation != null) {
                    // The first lambda passed to show sends the same dismiss input as the sheet's
                    // own dismiss button.
                    sheetState.show({ onAction(NetOrdersViewModel.Input.OnOrderCancelDismiss) }) {
                        // Confirming sends the group held in the cancellation, not one looked up
                        // again.
                        CancelOrdersBottomSheet(
                            cancellation,
                            onDismissClick = { onAction(NetOrdersViewModel.Input.OnOrderCancelDismiss) },
                            onCancelClick = { onAction(NetOrdersViewModel.Input.OnOrderCancelConfirm(cancellation.orderGroupData)) }
                        )
                    }
                } else {
                    // A null cancellation hides the sheet. This also happens after a confirm or a
                    // dismiss, because the view model sets cancellation to null for both.
                    sheetState.hide()
                }
            }
        }
    )
}
