/*
 * Renders the orders screen as a lazy list of cards and drives the cancel-confirmation bottom
 * sheet from the same data. Each card shows either one order or an OCO group of two orders, plus a
 * cancel button. Every click is turned into an OrdersViewModel.Input and passed to onAction, so
 * the view model owns all state changes. Opening the sheet does not happen on click. It happens
 * when data.orderGroup becomes non-null, and the sheet is hidden again when it returns to null.
 * OrderBlock draws one order: symbol and price, then side, size, type and expiration, and the
 * stop-loss and take-profit prices.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.orders

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.orders.common.CancelOrdersBottomSheet
import com.fenvetro.aurora.mobile.android.presentation.orders.common.TypeAndExpirationText
import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheetState
import com.fenvetro.aurora.mobile.android.presentation.views.SideText
import com.fenvetro.aurora.mobile.android.presentation.views.SizeText
import com.fenvetro.aurora.mobile.android.presentation.views.SlTpText
import com.fenvetro.aurora.mobile.android.repos.order.model.OcoGroupData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.aurora.mobile.android.repos.order.model.SingleOrderData

import app.core.R
import app.core.signum
import app.core.formatNumber
import app.core.orderGroupKey
import app.core.selectBySign
import app.core.toDisplayString

/**
 * Both opt-ins are needed here: animateItemPlacement is an experimental foundation API, and the
 * clickable Card overload is an experimental material API.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun ContentData(
    data: OrdersViewModel.Data,
    onAction: (OrdersViewModel.Input) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .animateContentSize()
            .fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keys come from orderGroupKey, so a card keeps its identity when the list reorders and
        // animateItemPlacement can animate the move. LazyColumn throws if two items produce the
        // same key, so orderGroupKey must be unique across data.orders.
        items(
            items = data.orders,
            key = { item ->
                orderGroupKey(item)
            }
        ) { item ->
            Card(
                modifier = Modifier.animateItemPlacement(),
                onClick = {
                    onAction(OrdersViewModel.Input.OnOrderClick(item))
                },
                elevation = 4.dp
            ) {
                // The order content gets weight(1f) below, so it takes all leftover width while
                // the cancel button keeps its own size at the right edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
                        .semantics {
                            contentDescription = "order_list_item"
                        },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Modifier.weight is only available in RowScope, so it is created here and
                    // passed down; OcoGroup and SingleOrder apply it to their root.
                    when (item) {
                        is OcoGroupData -> OcoGroup(item, Modifier.weight(1f))
                        is SingleOrderData -> SingleOrder(item, Modifier.weight(1f))
                    }
                    // This only reports Cancel(item). The confirmation sheet appears later, once
                    // the view model sets data.orderGroup.
                    IconButton(
                        modifier = Modifier.semantics { contentDescription = "cancel_order_button" },
                        onClick = {
                            onAction(OrdersViewModel.Input.Cancel(item))
                        }
                    ) {
                        Image(painter = painterResource(id = R.drawable.ic_clear), contentDescription = null)
                    }
                }
            }
        }
    }

    // The sheet state comes from a composition local provided further up the tree, so this screen
    // shares one sheet instance rather than owning its own.
    val sheetState = LocalGlobalModalBottomSheetState.current
    // The effect restarts whenever data.orderGroup changes, and Compose cancels the previous run.
    // Going from one group straight to another therefore calls show again with the new group. A
    // change to null runs hide().
    LaunchedEffect(data.orderGroup) {
        if (data.orderGroup != null) {
            // show receives two things: a dismiss callback whose Boolean tells how the sheet was
            // closed, and the sheet content. true maps to HARD_BUTTON and false to OUTSIDE; both
            // report the group data captured when this effect run started.
            sheetState.show(
                { dismissByButton ->
                    val clickSource = if (dismissByButton) {
                        OrdersViewModel.Input.OnOrderCancelDismiss.ClickSource.HARD_BUTTON
                    } else {
                        OrdersViewModel.Input.OnOrderCancelDismiss.ClickSource.OUTSIDE
                    }
                    onAction(
                        OrdersViewModel.Input.OnOrderCancelDismiss(
                            clickSource,
                            data.orderGroup.orderGroupData
                        )
                    )
                }
            ) {
                // The sheet's own buttons report SOFT_BUTTON dismissal or a confirmed cancel.
                // Neither calls hide here. In this file the sheet closes only when data.orderGroup
                // becomes null and the effect takes the else branch.
                CancelOrdersBottomSheet(
                    data.orderGroup,
                    onDismissClick = {
                        onAction(OrdersViewModel.Input.OnOrderCancelDismiss(OrdersViewModel.Input.OnOrderCancelDismiss.ClickSource.SOFT_BUTTON, data.orderGroup.orderGroupData))
                    },
                    onCancelClick = {
                        onAction(OrdersViewModel.Input.OnOrderCancelConfirm(data.orderGroup.orderGroupData))
                    }
                )
            }
        } else {
            sheetState.hide()
        }
    }
}

/**
 * Forwards to OrderBlock with the caller's modifier, so a single order fills the same weighted
 * slot an OCO group would.
 */
@Composable
private fun SingleOrder(item: SingleOrderData, modifier: Modifier = Modifier) {
    OrderBlock(data = item.order, modifier = modifier)
}

/**
 * Draws the OCO icon beside a column holding both orders, with a thin divider between them. The
 * caller's modifier goes on the outer Row.
 */
@Composable
private fun OcoGroup(item: OcoGroupData, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_oco),
            contentDescription = null
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            OrderBlock(data = item.order1)
            Divider(
                modifier = Modifier.padding(vertical = 7.dp),
                thickness = 0.5.dp
            )
            OrderBlock(data = item.order2)
        }
    }
}

/**
 * Lays out one order in two rows: identity and price on top, details below. It is shared by single
 * orders and both halves of an OCO group.
 */
@Composable
private fun OrderBlock(data: OrderData, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // body1 is provided once, so both texts in this row share it without passing a style
            // to each.
            CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.body1) {
                Text(
                    modifier = Modifier.semantics {
                        contentDescription = "instrument_symbol"
                    },
                    text = data.instrument.symbol,
                    fontWeight = FontWeight.Medium
                )
                // The weighted spacer pushes the price to the right end, even when the symbol is
                // short.
                Spacer(modifier = Modifier.weight(1f))
                // The price is first converted with toDisplayString and then run through
                // formatNumber, the same chain used for the stop-loss and take-profit values.
                Text(
                    modifier = Modifier.semantics {
                        contentDescription = "order_price"
                    },
                    text = data.price.toDisplayString().formatNumber(),
                    color = colorResource(id = R.color.orange)
                )
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // The quantity's sign picks the indicator drawable. Two of the three choices given to
            // selectBySign are green and one is red, so only one sign case draws red.
            Image(
                painter = painterResource(
                    id = data.quantity.selectBySign(
                        R.drawable.background_indicator_green,
                        R.drawable.background_indicator_green,
                        R.drawable.background_indicator_red
                    )
                ),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            CompositionLocalProvider(
                LocalTextStyle provides MaterialTheme.typography.caption.copy(
                    fontWeight = FontWeight.Medium
                )
            ) {
                // The side is not stored separately; SideText gets only the sign of quantity. The
                // same signed quantity then goes to SizeText.
                SideText(
                    data.quantity.signum(),
                    modifier = Modifier.semantics {
                        contentDescription = "order_side"
                    }
                )
                SizeText(
                    data.quantity,
                    Modifier.semantics {
                        contentDescription = "order_size"
                    },
                    color = colorResource(id = R.color.hardBlue)
                )
                TypeAndExpirationText(
                    data.type,
                    data.expiration,
                    Modifier.semantics {
                        contentDescription = "type_and_expiration"
                    }
                )
                // This spacer pushes SlTpText to the right end of the detail row.
                Spacer(modifier = Modifier.weight(1f))
                // Stop-loss and take-profit are optional, and the safe calls pass null straight
                // through when one is unset. When set, each gets the same toDisplayString and
                // formatNumber chain as the price.
                SlTpText(
                    data.stopLoss?.toDisplayString()?.formatNumber(),
                    data.takeProfit?.toDisplayString()?.formatNumber(),
                    Modifier.semantics {
                        contentDescription = "protections_prices"
                    }
                )
            }
        }
    }
}
