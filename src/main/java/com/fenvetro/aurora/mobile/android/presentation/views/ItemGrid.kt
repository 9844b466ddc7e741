/*
 * Lays out a list as a grid of equal-width cells filled row by row. The rows-based overload turns
 * a row count into a column count, e.g. 7 items in 3 rows gives ceil(7/3) = 3 columns, and never
 * less than 1, then hands off to the columns-based overload, which builds a Column of full-width
 * Rows and calls content once per filled cell.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.math.ceil

/** The grid laid out in [rows] rows: as many columns as the items need. */
@Composable
fun <T> ItemGrid(data: List<T>, rows: Int, content: @Composable (T) -> Unit) =
    ItemGrid(items = data, columns = maxOf(1, ceil(data.size / rows.toFloat()).toInt()), content = content)

@Composable
fun <T> ItemGrid(
    items: List<T>,
    columns: Int,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable (T) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        // Rounds up so a partial last row is kept: 7 items over 3 columns gives 3 rows, the last
        // holding one item.
        val rowsCount = ceil(items.size / columns.toFloat()).toInt()
        if (items.isNotEmpty()) {
            for (rowIndex in 0 until rowsCount) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = horizontalArrangement,
                    verticalAlignment = verticalAlignment
                ) {
                    for (columnIndex in 0 until columns) {
                        // Row-major index: with 3 columns, row 1 column 2 is item 5.
                        val itemIndex = rowIndex * columns + columnIndex
                        // Cells past the end of the list stay empty but still take their share of the row
                        val item = runCatching { items[itemIndex] }.getOrNull()
                        // Equal weights split the full-width Row evenly, so columns line up from
                        // row to row.
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // A null element in the list also leaves its cell empty.
                            if (item != null) {
                                content(item)
                            }
                        }
                    }
                }
            }
        }
    }
}
