/*
 * Nulls closeData in a Data copy, the same result clearClosingPosition returns.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.positions

internal fun clearCloseData(data: PositionsViewModel.Data) =
    data.copy(closeData = null)
