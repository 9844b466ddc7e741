/*
 * Nulls positionCount in a Data copy, the same result resetCount gives.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.positions

internal fun clearPositionCount(data: PositionsViewModel.Data) =
    data.copy(positionCount = null)
