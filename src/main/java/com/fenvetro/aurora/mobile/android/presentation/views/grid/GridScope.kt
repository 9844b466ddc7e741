/*
 * Declares what Grid content can call: obtaining the horizontal arrangement and adding cells,
 * where emptyCell adds a cell with no width.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

interface GridScope {

    fun horizontalArrangement(arrangement: Arrangement): Arrangement.Horizontal

    @Composable
    fun cell(width: Dp?)

    @Composable
    fun emptyCell() = cell(null)
}
