/*
 * Keeps one shared grid-item lambda that draws an empty box via DatePickerBoxItemLambda; the
 * getter returns that same instance.
 */
package com.vanpra.composematerialdialogs.datetime.date

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsDatePickerKt {
    @JvmField
    val boxItemLambda: @Composable LazyGridItemScope.() -> Unit = {
        DatePickerBoxItemLambda.drawBoxItem()
    }

    /**
     * Grid item content that draws an empty 40dp cell.
     */
    fun getBoxItemLambda(): @Composable LazyGridItemScope.() -> Unit =
        boxItemLambda
}
