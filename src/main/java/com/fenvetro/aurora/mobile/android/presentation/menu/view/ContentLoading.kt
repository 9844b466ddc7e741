/*
 * Shows a loading placeholder of ten shimmering rows. Each row is a square block next to a bar
 * that fills the rest of the width. One shimmer state is made here and passed to every block, so
 * all twenty fields animate together.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.views.shimmers.ShimmerField

import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer

@Composable
fun ContentLoading() {
    // With window bounds, each field's highlight is placed relative to the window rather than to
    // the field's own size, so the sweep lines up across fields.
    val shimmerState = rememberShimmer(ShimmerBounds.Window)
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row count is fixed and does not depend on any loaded data.
        repeat(10) {
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                ShimmerField(
                    modifier = Modifier
                        .width(40.dp)
                        .height(40.dp),
                    state = shimmerState
                )
                // In a Row, fillMaxWidth takes only the width left after the square and the
                // spacing. On a 360dp screen that is 360 - 32 padding - 40 - 8 = 280dp.
                ShimmerField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    state = shimmerState
                )
            }
        }
    }
}
