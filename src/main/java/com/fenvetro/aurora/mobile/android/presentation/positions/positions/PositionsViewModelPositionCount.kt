/*
 * Sets positionCount to the size of the positions list in a Data copy, so an empty list gives 0.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.positions

internal fun positionCount(data: PositionsViewModel.Data) =
    data.copy(positionCount = data.positions.size)
