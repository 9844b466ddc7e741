/*
 * Lays children out in rows with a fixed column count, using a custom Compose layout. Grid wraps a
 * new scope and passes everything to GridLayout, which remembers the scope, resolves the
 * horizontal arrangement through it and builds a MeasurePolicy. The policy measures each child to
 * one cell width, groups the results into rows, adds up row heights plus vertical spacing, and
 * places each row using the arrangement. Content runs inside the same remembered scope, so its
 * cells carry the parent data that the policy reads.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The horizontal arrangement's spacing sets the gap used to size cells, and verticalSpacing is the
 * gap between rows.
 */
@Composable
fun Grid(
    columns: Int,
    modifier: Modifier = Modifier,
    verticalSpacing: Dp = 0.dp,
    horizontalSpacing: GridScope.() -> Arrangement.Horizontal = {
        horizontalArrangement(Arrangement)
    },
    content: @Composable (GridScope.() -> Unit)
) = GridLayout(GridScopeImpl(), columns, modifier, verticalSpacing, horizontalSpacing, content)

@Composable
private fun GridLayout(
    scope: GridScope,
    columns: Int,
    modifier: Modifier = Modifier,
    spacing: Dp = 0.dp,
    horizontalArrangement: GridScope.() -> Arrangement.Horizontal = {
        horizontalArrangement(Arrangement)
    },
    content: @Composable GridScope.() -> Unit,
) {
    // Grid passes a new scope on every call, and remember keeps the first one so the arrangement
    // and policy keys stay stable.
    val scopeRemembered = remember { scope }

    // This is recomputed whenever a different horizontalArrangement lambda instance is passed in.
    val arrangement = remember(scopeRemembered, horizontalArrangement) {
        with(scopeRemembered) {
            horizontalArrangement()
        }
    }

    with(scopeRemembered) {
        val measurePolicy = remember(arrangement, columns, spacing) {
            object : MeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<Measurable>,
                    constraints: Constraints
                ): MeasureResult {
                    val totalWidth = constraints.maxWidth
                    // Example: with maxWidth 1000 px, 3 columns and 10 px arrangement spacing,
                    // spacingWidth is 20 and cellWidth is about 326.7, so each child is measured
                    // to at most 326 px wide.
                    val spacingWidth = (arrangement.spacing.toPx() * (columns - 1))

                    val cellWidth = (totalWidth - spacingWidth) / columns

                    val placeables = measurables.map {
                        it.measure(constraints.copy(minWidth = 0, maxWidth = cellWidth.toInt()))
                    }

                    val placeablesRows = mutableListOf<List<Placeable>>()

                    var currentRowPlaceables = mutableListOf<Placeable>()

                    // A row is stored before the next entry is added once it already holds columns
                    // entries, so every stored row is non-empty and maxOf below always has
                    // elements.
                    placeables.forEach { placeable ->
                        if (currentRowPlaceables.size == columns) {
                            placeablesRows += currentRowPlaceables
                            currentRowPlaceables = mutableListOf()
                        }
                        if (placeable.parentData.isEmptyCell) {
                            val width = placeable.parentData.requireEmptyCell.width
                            currentRowPlaceables += EmptyPlaceable(width?.toPx()?.toInt())
                        } else if (placeable.parentData.isFilledCell) {
                            // A filled cell is accepted only at the start of a row: with 3 columns
                            // and 1 entry, (3-1)%3 = 2 triggers throwUnexpectedCell, while an
                            // empty row gives 3%3 = 0; the cell itself adds nothing to the row.
                            val placeHolder = (columns - currentRowPlaceables.size) % columns
                            if (placeHolder > 0) {
                                placeable.parentData.throwUnexpectedCell()
                            }
                        } else {
                            currentRowPlaceables += placeable
                        }
                    }

                    // This keeps the last row, which may be only partly filled.
                    if (currentRowPlaceables.isNotEmpty()) {
                        placeablesRows += currentRowPlaceables
                        currentRowPlaceables = mutableListOf()
                    }

                    var totalHeight = 0

                    val rows = placeablesRows.map { rowPlaceables ->
                        val rowHeight = rowPlaceables.maxOf { it.height }
                        totalHeight += rowHeight
                        RowSpec(rowHeight, cellWidth, rowPlaceables)
                    }

                    val spacing = spacing.toPx().toInt()
                    // Spacing goes only between rows: heights 50, 60 and 40 with 8 px spacing give
                    // 150 + 2*8 = 166, and no rows gives a height of 0.
                    val height = totalHeight + (rows.size - 1).coerceAtLeast(0) * spacing

                    return layout(totalWidth, height) {
                        var y = 0f

                        rows.forEachIndexed { _, row ->
                            val sizes = IntArray(row.placeables.size) { row.placeables[it].width }
                            val positions = IntArray(row.placeables.size) { 0 }

                            with(arrangement) {
                                // The arrangement computes x positions across the full width from
                                // the measured widths and follows the layout direction.
                                arrange(
                                    totalSize = totalWidth,
                                    sizes = sizes,
                                    layoutDirection = layoutDirection,
                                    outPositions = positions
                                )
                            }

                            row.placeables.forEachIndexed { index, placeable ->
                                placeable.place(
                                    x = positions[index],
                                    y = y.toInt()
                                )
                            }

                            // Rows stack from top to bottom, and each one moves y down by its
                            // cellHeight plus the vertical gap.
                            y += row.cellHeight + spacing
                        }
                    }
                }
            }
        }

        Layout(content = { scopeRemembered.content() }, modifier = modifier, measurePolicy)
    }
}
