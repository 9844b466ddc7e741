package com.fenvetro.aurora.mobile.android.presentation.views.grid

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** One measured grid row. */
internal typealias RowSpec = GridCells.RowSpec

/** True when a child's parent data marks it as an empty cell. */
internal val Any?.isEmptyCell: Boolean get() = GridCells.INSTANCE.isEmptyCell(this)

/** True when a child's parent data marks it as a cell that fills the rest of its row. */
internal val Any?.isFilledCell: Boolean get() = GridCells.INSTANCE.isFilledCell(this)

/** The empty cell that a child's parent data holds; only called after [isEmptyCell]. */
internal val Any?.requireEmptyCell: GridCells.GridCell.EmptyCell get() = this as GridCells.GridCell.EmptyCell

/** A filled cell may only start a row; anywhere else the grid cannot place it. */
internal fun Any?.throwUnexpectedCell(): Nothing =
    throw IllegalStateException("A filled cell must start a grid row: $this")

/**
 * Placeable with no content: zero height, an optional width, and placement that draws nothing.
 */
internal class EmptyPlaceable(itemWidth: Int?) : Placeable() {
    init {
        // A null width gives a 0 x 0 size. For example, width 48 gives 48 x 0.
        measuredSize = IntSize(itemWidth ?: 0, 0)
    }

    // AlignmentLine.Unspecified: this placeable reports no baseline.
    override fun get(alignmentLine: AlignmentLine): Int = AlignmentLine.Unspecified

    override fun placeAt(position: IntOffset, zIndex: Float, layerBlock: (GraphicsLayerScope.() -> Unit)?) {
    }
}
