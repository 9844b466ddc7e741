/*
 * Renders the net-positions screen from one view-model `Data` snapshot. A net P&L row sits on top,
 * followed by a lazy list of expandable cards, one per aggregated symbol. Each card header sums up
 * side, size and P&L, and the body lists that symbol's individual positions. Every tap is sent
 * back as a `NetPositionsViewModel.Input` through the single `onAction` callback, and the only
 * local state is the expandable state shared by all cards. Close-position and close-all requests
 * in `Data` drive the global modal bottom sheet through launched effects.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.positions.common.NetPLRow
import com.fenvetro.aurora.mobile.android.presentation.positions.common.PlText
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding
import com.fenvetro.aurora.mobile.android.presentation.views.GlobalModalBottomSheetState
import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheetState
import com.fenvetro.aurora.mobile.android.presentation.views.SideText
import com.fenvetro.aurora.mobile.android.presentation.views.SizeText
import com.fenvetro.aurora.mobile.android.presentation.views.SlTpText
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableCard
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.rememberExpandableState
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData

import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableState
import app.core.ResourceIds2
import app.core.ResourceIds3
import app.core.formatOrDash
import app.core.selectBySign
import app.core.signum
import app.core.toDisplayText

/**
 * The expansion state defaults to a remembered one but can be supplied by the caller. All cards
 * share it and are told apart by their symbol key.
 */
@Composable
fun ContentData(
    data: NetPositionsViewModel.Data,
    expandableState: ExpandableState = rememberExpandableState(),
    onAction: (NetPositionsViewModel.Input) -> Unit
) {
    Column {
        // `remember(onAction)` keeps the same click lambda across recompositions, so `NetPLRow`
        // only sees a new callback when `onAction` itself changes.
        NetPLRow(
            data.netPl,
            Modifier.screenPadding(top = 12.dp, bottom = 0.dp),
            remember(onAction) { { onAction(NetPositionsViewModel.Input.NetPlClicked) } }
        )
        LazyColumn(
            modifier = Modifier.animateContentSize().fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Symbols serve as lazy-list keys, so they must be unique within
            // `aggregatedPositions`; Compose rejects duplicate keys. The header lambda's argument
            // is passed on as `CardHeader`'s modifier.
            items(data.aggregatedPositions, key = { it.symbol }) { aggregatedPosition ->
                ExpandableCard(
                    state = expandableState,
                    key = aggregatedPosition.symbol,
                    header = { CardHeader(aggregatedPosition, it) },
                    body = { CardBody(aggregatedPosition.positions, Modifier, onAction) }
                )
            }
        }

        // This is read during composition because the effects below run in coroutines, where
        // composition locals cannot be read.
        val globalModalBottomSheetState: GlobalModalBottomSheetState = LocalGlobalModalBottomSheetState.current
        // This is keyed on the request value itself, so every change of a non-null request
        // restarts the effect and shows the sheet again with the current `data`. A change to null
        // hides the sheet, and so does the first composition with no request.
        LaunchedEffect(data.closePositionRequest) {
            if (data.closePositionRequest != null) {
                globalModalBottomSheetState.show(
                    { onAction(NetPositionsViewModel.Input.DismissClosePosition) },
                    { ClosePositionSheet(data, onAction) }
                )
            } else {
                globalModalBottomSheetState.hide()
            }
        }
        // This is keyed only on whether a request exists. Switching from one non-null close-all
        // request to another does not restart the effect, so the sheet keeps the `data` captured
        // when the request first appeared.
        LaunchedEffect(data.closeAllRequest != null) {
            if (data.closeAllRequest != null) {
                globalModalBottomSheetState.show(
                    { onAction(NetPositionsViewModel.Input.DismissCloseAll) },
                    { CloseAllPositionsSheet(data, onAction) }
                )
            } else {
                globalModalBottomSheetState.hide()
            }
        }
    }
}

@Composable
internal fun CardHeader(aggregatedPosition: AggregatedPositionData, modifier: Modifier) {
    // The start padding is zero, presumably so the header lines up with whatever `ExpandableCard`
    // places before it; end padding keeps the P&L off the card edge.
    Row(
        modifier.padding(start = 0.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    aggregatedPosition.symbol,
                    modifier = Modifier.semantics { testTag = "symbol" },
                    color = colorResource(ResourceIds2.positionsCardTitle),
                    fontWeight = FontWeight.Medium
                )
                // This badge shows how many individual positions the symbol groups. Padding before
                // `background` acts as outer spacing, and padding after it insets the text inside
                // the shaded shape.
                Text(
                    aggregatedPosition.positions.size.toString(),
                    color = colorResource(ResourceIds2.positionsCountText),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .background(colorResource(ResourceIds2.positionsCountBackground), MaterialTheme.shapes.small)
                        .padding(start = 6.dp, end = 6.dp)
                        .semantics { testTag = "positions_count" }
                )
            }
            Row(Modifier.padding(top = 1.dp)) {
                // The arrow icon is picked from the sign of the aggregated size. When
                // `selectBySign` yields null, no image is drawn.
                val icon = aggregatedPosition.size.selectBySign(null, ResourceIds3.arrowDown, ResourceIds3.arrowUp)
                if (icon != null) {
                    Image(painterResource(icon), contentDescription = null, Modifier.size(16.dp))
                }
                CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.caption) {
                    // The start padding is 4 dp unless the size's `signum` is 0. For example, a
                    // size of -3 gives 4 dp, and a size of 0 gives 0 dp.
                    SideText(
                        aggregatedPosition.size.signum(),
                        modifier = Modifier
                            .padding(start = (if (aggregatedPosition.size.signum() == 0) 0 else 4).dp)
                            .semantics { testTag = "side" }
                    )
                    SizeText(
                        aggregatedPosition.size,
                        Modifier
                            .padding(start = (if (aggregatedPosition.size.signum() == 0) 0 else 4).dp)
                            .semantics { testTag = "size" }
                    )
                }
            }
        }

        // The weight takes up the remaining width, and `Arrangement.End` pushes the P&L to the
        // card's right edge.
        Row(Modifier.weight(1f), horizontalArrangement = Arrangement.End) {
            PlText(aggregatedPosition.pl, modifier = Modifier.semantics { testTag = "pl" })
        }
    }
}

@Composable
internal fun CardBody(
    positions: List<PositionData>,
    modifier: Modifier,
    onAction: (NetPositionsViewModel.Input) -> Unit
) {
    // Scrolling is turned off so the inner list never takes drag gestures from the outer list. Its
    // rows are laid out up to the 10000 dp cap.
    LazyColumn(
        // Bounded height so the nested list can be measured inside the outer list
        modifier = modifier.heightIn(0.dp, 10000.dp).animateContentSize(),
        userScrollEnabled = false
    ) {
        // Position codes key the rows, so they must be unique within one symbol's group. Tapping a
        // row sends `PositionClicked` carrying that exact position.
        items(positions, key = { it.code }) { position ->
            PositionBlock(
                position,
                Modifier.clickable { onAction(NetPositionsViewModel.Input.PositionClicked(position)) }
            )
        }
    }
}

@Composable
internal fun PositionBlock(position: PositionData, modifier: Modifier = Modifier) {
    // This lays out one position as two lines: side and P&L on top, then size, price and
    // stop-loss/take-profit beneath.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.body1) {
                SideText(position.size.signum(), true)
                // The weighted spacer takes all free width so the P&L sits at the row's end, away
                // from the side label.
                Spacer(Modifier.weight(1f, fill = true))

                PlText(position.pl)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.caption) {
                SizeText(position.size, color = colorResource(ResourceIds2.positionSizeText))
                // The price is always shown, going through `formatOrDash` and then
                // `toDisplayText`.
                Text(position.price.formatOrDash().toDisplayText(), color = colorResource(ResourceIds2.positionPriceText))
                Spacer(Modifier.weight(1f, fill = true))
                // Stop-loss and take-profit stay null when the position has none, so `SlTpText`
                // receives null rather than formatted text. Formatting applies only to values that
                // are present.
                val sl = position.stopLoss?.formatOrDash()?.toDisplayText()
                val tp = position.takeProfit?.formatOrDash()?.toDisplayText()
                SlTpText(sl, tp)
            }
        }
    }
}
