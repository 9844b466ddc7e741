/*
 * Renders the positions screen from one PositionsViewModel.Data snapshot: a net P&L header, a lazy
 * list of position cards, and two effects that show or hide the shared modal bottom sheet. Every
 * user action becomes a PositionsViewModel.Input passed to onAction, so the screen reacts only to
 * new Data values rather than keeping its own flags. Which sheet appears depends on whether
 * closePositionData or closeAllCount is set. PositionBlock draws the body of one card: symbol and
 * open P&L on top, then direction, side, size, price and stop-loss/take-profit levels below.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.positions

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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.core.formatOrDash
import app.core.selectBySign
import app.core.signum
import app.core.truncate

import com.fenvetro.aurora.mobile.android.presentation.R
import com.fenvetro.aurora.mobile.android.presentation.positions.common.NetPLRow
import com.fenvetro.aurora.mobile.android.presentation.positions.common.PlText
import com.fenvetro.aurora.mobile.android.presentation.positions.common.closeAllPositionsBottomSheet
import com.fenvetro.aurora.mobile.android.presentation.positions.common.closePositionsBottomSheet
import com.fenvetro.aurora.mobile.android.presentation.positions.positions.PositionsViewModel.Input.ClickSource
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding
import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheetState
import com.fenvetro.aurora.mobile.android.presentation.views.SideText
import com.fenvetro.aurora.mobile.android.presentation.views.SizeText
import com.fenvetro.aurora.mobile.android.presentation.views.SlTpText
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData

/**
 * The opt-ins cover animateItemPlacement from foundation and the clickable Card overload from
 * material.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun ContentData(
    data: PositionsViewModel.Data,
    onAction: (PositionsViewModel.Input) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Closing all only emits CloseAllClick here; the confirmation sheet opens only once a
        // later Data carries a non-null closeAllCount.
        NetPLRow(
            pl = data.netPl,
            modifier = Modifier.screenPadding(top = 12.dp, bottom = 0.dp),
            onCloseAll = { onAction(PositionsViewModel.Input.CloseAllClick) },
        )

        // animateContentSize smooths height changes as positions come and go, and fillMaxSize
        // gives the list all space left under the header.
        LazyColumn(
            modifier = Modifier
                .animateContentSize()
                .fillMaxSize(),
            contentPadding = PaddingValues(
                horizontal = 16.dp,
                vertical = 12.dp
            ),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            // The key joins instrument id and position code, e.g. id 42 and code "A" give "42:A",
            // so two positions on one instrument stay distinct; keys must be unique or LazyColumn
            // throws, and stable keys let animateItemPlacement animate reordering.
            items(
                items = data.positions,
                key = { item -> item.instrument.id.toString() + ":" + item.code },
                contentType = { null }
            ) { item ->
                Card(
                    onClick = {
                        onAction(PositionsViewModel.Input.PositionClick(item))
                    },
                    modifier = Modifier.animateItemPlacement(),
                    elevation = 4.dp
                ) {
                    // End padding is zero so the close button's own touch area reaches the card's
                    // right edge.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 12.dp,
                                top = 8.dp,
                                end = 0.dp,
                                bottom = 8.dp,
                            )
                            .semantics { contentDescription = "net_position_list_item" },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the block all the row width the close button does not
                        // take.
                        PositionBlock(data = item, modifier = Modifier.weight(1f))

                        // The icon button handles its own tap, sending ClosePosition instead of
                        // the card's PositionClick.
                        IconButton(
                            onClick = { onAction(PositionsViewModel.Input.ClosePosition(item)) },
                            modifier = Modifier.semantics { contentDescription = "close_position_button" },
                            content = {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_candlestick),
                                    contentDescription = "close_position",
                                    modifier = Modifier.size(16.dp),
                                )
                            }
                        )
                    }
                }
            }
        }

        // Both effects below drive this single sheet state, so one sheet is on screen at a time.
        val modal = LocalGlobalModalBottomSheetState.current

        // Keyed on closePositionData, the effect restarts whenever that value changes by equality:
        // a new non-null value shows a fresh sheet and null hides it, including on first
        // composition.
        LaunchedEffect(data.closePositionData) {
            // Copied into a local so the null check smart-casts and the callbacks keep the id
            // captured when the sheet opened, even if Data changes later.
            val closePositionData = data.closePositionData
            if (closePositionData != null) {
                // The sheet's dismiss callback passes isHard, mapped to HARD_BUTTON when true and
                // OUTSIDE when false; the sheet's own dismiss button reports SOFT_BUTTON, and
                // confirm sends ClosePositionConfirmed with the same id.
                modal.show(
                    onDismiss = { isHard ->
                        val source = if (isHard) ClickSource.HARD_BUTTON else ClickSource.OUTSIDE
                        onAction(PositionsViewModel.Input.ClosePositionSheetDismissed(source, closePositionData.id))
                    },
                    content = {
                        closePositionsBottomSheet(
                            position = closePositionData,
                            onConfirm = {
                                onAction(PositionsViewModel.Input.ClosePositionConfirmed(closePositionData.id))
                            },
                            onDismiss = {
                                val source = ClickSource.SOFT_BUTTON
                                onAction(PositionsViewModel.Input.ClosePositionSheetDismissed(source, closePositionData.id))
                            }
                        )
                    }
                )
            } else {
                // Reached on first composition too, so hide runs even when no sheet was ever
                // shown.
                modal.hide()
            }
        }

        // Keyed on a Boolean rather than the count, the effect restarts only when closeAllCount
        // switches between null and non-null; a change from 3 to 2 while open keeps the sheet
        // showing 3.
        LaunchedEffect(data.closeAllCount != null) {
            val closeAllCount = data.closeAllCount
            // The cancel button sends CloseAllCancel, while the confirm button sends
            // CloseAllRequested tagged SOFT_BUTTON.
            if (closeAllCount != null) {
                modal.show(
                    onDismiss = { isHard ->
                        val source = if (isHard) ClickSource.HARD_BUTTON else ClickSource.OUTSIDE
                        onAction(PositionsViewModel.Input.CloseAllRequested(source))
                    },
                    content = {
                        closeAllPositionsBottomSheet(
                            positionsCount = closeAllCount,
                            onConfirm = {
                                onAction(PositionsViewModel.Input.CloseAllRequested(ClickSource.SOFT_BUTTON))
                            },
                            onCancel = {
                                onAction(PositionsViewModel.Input.CloseAllCancel)
                            }
                        )
                    }
                )
            } else {
                // With the key false this runs once on first composition and again each time
                // closeAllCount returns to null.
                modal.hide()
            }
        }
    }
}

/**
 * Reads all values straight from PositionData; size drives both the direction icon and the side
 * label.
 */
@Composable
fun PositionBlock(
    data: PositionData,
    modifier: Modifier = Modifier,
) {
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
            // Text in this row defaults to body1, as does any child that reads LocalTextStyle.
            CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.body1) {
                Text(
                    text = data.instrument.symbol,
                    modifier = Modifier.semantics {
                        contentDescription = "instrument_symbol"
                    },
                    color = colorResource(R.color.symbol_text),
                    fontWeight = FontWeight.Medium,
                )

                // The weighted spacer pushes the P&L to the row's right end, whatever the symbol's
                // length.
                Spacer(modifier = Modifier.weight(1f))

                PlText(
                    pl = data.pl,
                    modifier = Modifier.semantics { contentDescription = "position_open_pl" }
                )
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Caption is the default text style for every item in the detail row.
            CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.caption) {
                // A size of zero picks icon_up, the same as a positive size; only a negative size
                // shows icon_down.
                Image(
                    painter = painterResource(
                        id = data.size.selectBySign(
                            positive = R.drawable.icon_up,
                            zero = R.drawable.icon_up,
                            negative = R.drawable.icon_down
                        )
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )

                // The side comes from the sign of size alone, so it always agrees with the icon
                // above.
                SideText(
                    side = data.size.signum(),
                    modifier = Modifier.semantics { contentDescription = "position_side" }
                )

                SizeText(
                    size = data.size,
                    modifier = Modifier.semantics { contentDescription = "position_size" },
                    color = colorResource(R.color.size_text),
                )

                // The price is formatted, or shown as a dash, and then passed through truncate
                // before display.
                Text(
                    text = data.price.formatOrDash().truncate(),
                    modifier = Modifier.semantics { contentDescription = "position_price" },
                    color = colorResource(R.color.price_text),
                )

                // This spacer separates the left-hand details from the protection levels, which
                // sit to its right.
                Spacer(modifier = Modifier.weight(1f))

                // The safe calls stop on a null level, so SlTpText receives null rather than a
                // dash for an unset stop-loss or take-profit.
                SlTpText(
                    stopLossFormatted = data.stopLoss?.formatOrDash()
                        ?.truncate(),
                    takeProfitFormatted = data.takeProfit?.formatOrDash()
                        ?.truncate(),
                    modifier = Modifier.semantics { contentDescription = "protections_prices" }
                )
            }
        }
    }
}
