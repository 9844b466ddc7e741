/*
 * Returns a Data copy whose positionCount is null, the same result clearPositionCount gives.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.positions

internal fun resetCount(data: PositionsViewModel.Data): PositionsViewModel.Data =
    data.copy(positionCount = null)
