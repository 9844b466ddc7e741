package com.fenvetro.aurora.mobile.android.presentation.positions.positions

import com.fenvetro.aurora.mobile.android.presentation.positions.common.sum
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData

internal fun withPositions(
    positions: List<PositionData>,
    data: PositionsViewModel.Data,
): PositionsViewModel.Data {
    // Adds up every position's P/L (the list's Net P/L), so 100 and -50 give 50, and an empty list gives zero.
    val total = positions.map { it.pl }.sum()
    return data.copy(
        total = total,
        positions = positions,
    )
}
