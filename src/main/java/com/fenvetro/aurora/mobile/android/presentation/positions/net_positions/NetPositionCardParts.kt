package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.ClosePositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData

// The net position card's pieces under the names the item and slot classes call them by; the
// list draws them in ContentData.

@Composable
internal fun positionBlockContent(position: PositionData, modifier: Modifier) = PositionBlock(position, modifier)

@Composable
internal fun cardHeaderContent(data: AggregatedPositionData, modifier: Modifier) = CardHeader(data, modifier)

@Composable
internal fun expandableHeader(item: AggregatedPositionData) = CardHeader(item, Modifier)

@Composable
internal fun cardBodyContent(
    position: List<PositionData>,
    modifier: Modifier,
    onInput: (NetPositionsViewModel.Input) -> Unit,
) = CardBody(position, modifier, onInput)

internal fun AggregatedPositionData.symbol(): String = symbol

internal fun AggregatedPositionData.accountId(): Int = account.id

/** The single positions the net position sums up. */
internal fun AggregatedPositionData.details(): List<PositionData> = positions

internal fun ClosePositionData.id(): String = id
