/*
 * Puts a ClosePositionData holding the input's position and that position's instrument symbol into
 * a Data copy's closeData, replacing any earlier value.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.positions

import com.fenvetro.aurora.mobile.android.repos.position.model.ClosePositionData

internal fun PositionsViewModel.Input.ClosePosition.closePosition(
    data: PositionsViewModel.Data
): PositionsViewModel.Data = data.copy(closeData = ClosePositionData(
    position = position,
    symbol = position.instrument.symbol,
))
