package com.fenvetro.aurora.mobile.android.presentation.views.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

// Places each child at the start of an equal share of the total size.
class EvenArrangement : Arrangement.Horizontal {

    override fun Density.arrange(
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray
    ) {
        // Integer division, so any leftover pixels stay after the last slot. For example, 100 px
        // and 3 children give slots at 0, 33 and 66.
        val k = totalSize / sizes.size
        sizes.forEachIndexed { index, _ ->
            outPositions[index] = k * index
        }
    }
}
