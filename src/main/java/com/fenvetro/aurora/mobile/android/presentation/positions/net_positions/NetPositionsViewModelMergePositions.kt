/*
 * Replaces the positions in the view-model data with a new list and recomputes totalValue from
 * that list, keeping every other field.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import com.fenvetro.aurora.mobile.android.presentation.positions.common.sum
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData

internal object NetPositionsViewModelMergePositions :
    (List<AggregatedPositionData>, NetPositionsViewModel.Data) -> NetPositionsViewModel.Data {

    override fun invoke(
        positions: List<AggregatedPositionData>,
        dt: NetPositionsViewModel.Data
    ): NetPositionsViewModel.Data {
        // The total and the list come from the same input, so totalValue always matches the
        // positions that are stored.
        return dt.copy(
            totalValue = positions.map { it.marketValue }.sum(),
            positions = positions
        )
    }
}
