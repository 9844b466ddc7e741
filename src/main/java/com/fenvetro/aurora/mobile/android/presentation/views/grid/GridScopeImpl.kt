/*
 * Supplies the grid scope: rows get an even horizontal spacing whatever arrangement is requested,
 * and empty cells are emitted as spacers tagged with grid cell data.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class GridScopeImpl : GridScope {

    /**
     * The passed arrangement is ignored, and a new EvenArrangement is returned on each call.
     */
    override fun horizontalArrangement(arrangement: Arrangement): Arrangement.Horizontal =
        EvenArrangement()

    @Composable
    override fun cell(width: Dp?) {
        // Empty cell that occupies a fixed width in the grid row
        Spacer(
            Modifier.then(
                GridCells.CellDataModifier(
                    GridCells.GridCell.EmptyCell(width)
                )
            )
        )
    }
}
