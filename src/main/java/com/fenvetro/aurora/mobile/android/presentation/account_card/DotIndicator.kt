/*
 * Draws a horizontal row of `count` circles in which the circle at position `selected` is filled
 * and every other one is drawn as an outline of `strokeWidth`. If `selected` lies outside 0 until
 * `count`, no dot is filled, and a `count` of zero or less draws nothing.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_card

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.core.ColorIds

@Composable
internal fun DotsIndicator(
    count: Int,
    selected: Int,
    modifier: Modifier = Modifier,
    color: Color = colorResource(id = ColorIds.dotIndicator),
    dotSize: Dp = 10.dp,
    spacing: Dp = 2.dp,
    strokeWidth: Dp = 2.dp
) {
    // `spacing` is used twice: as the gap between dots and as padding around the whole row.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        modifier = modifier.padding(spacing)
    ) {
        repeat(count) { index ->
            Box(
                modifier = Modifier
                    .size(dotSize)
                    .padding(2.dp),
                contentAlignment = Alignment.Center
            ) {
                Canvas(
                    modifier = Modifier.size(dotSize)
                ) {
                    val isSelected: Boolean = index == selected
                    // Half the smaller side gives the largest circle that fits, so with the
                    // default sizes the radius is 3.dp.
                    drawCircle(
                        color = color,
                        radius = size.minDimension / 2,
                        style = if (isSelected) {
                            Fill
                        } else {
                            // A stroke is centred on the circle's edge, so half its width falls
                            // outside the radius.
                            Stroke(width = strokeWidth.toPx())
                        }
                    )
                }
            }
        }
    }
}
