/*
 * Draws a blank 40dp square for use as grid item content.
 */
package com.vanpra.composematerialdialogs.datetime.date

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object DatePickerBoxItemLambda {
    @Composable
    fun drawBoxItem() {
        // The Box has no children, so it takes up a 40dp square and shows nothing.
        Box(
            Modifier.size(
                40.dp
            )
        )
    }
}
