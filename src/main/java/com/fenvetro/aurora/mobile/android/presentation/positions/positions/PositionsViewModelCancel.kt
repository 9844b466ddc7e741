/*
 * Returns a Data copy with closeData null, so repeating the call changes nothing.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.positions

internal fun clearClosingPosition(
    data: PositionsViewModel.Data
): PositionsViewModel.Data = data.copy(closeData = null)
