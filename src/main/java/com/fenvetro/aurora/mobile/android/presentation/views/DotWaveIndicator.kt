/*
 * Draws a looping pulse: a fixed 24dp box holds a solid 6dp dot over a 12dp translucent disc,
 * behind which a ring grows from 0 to 24dp while fading. One infinite transition drives a single
 * 0-to-1 factor, and the ring's size and alpha are both derived from it each frame.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun DotWave(
    modifier: Modifier = Modifier,
    color: Color = LocalContentColor.current,
    alpha: Float = LocalContentColor.current.alpha * 0.4f
) {
    // Used as both tween length and start delay, so each cycle holds the factor at 0 for 2400 ms,
    // then animates it to 1 over the next 2400 ms before restarting.
    val animationDuration = 2400
    val infiniteTransition = rememberInfiniteTransition()
    val animatedFactor by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = remember { infiniteRepeatable(tween(animationDuration, animationDuration)) }
    )
    val waveSize = 24f * animatedFactor
    // Fades linearly to zero as the ring grows; at factor 0.5 the ring is 12dp wide at half the
    // base alpha.
    val waveAlpha = alpha - (alpha * animatedFactor)
    Box(
        modifier = modifier.size(24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            Modifier
                .size(waveSize.dp)
                .clip(CircleShape)
                .background(color.copy(alpha = waveAlpha))
        )
        Box(
            Modifier
                .size(12.dp)
                .clip(CircleShape)
                .background(color.copy(alpha = alpha)),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(color = color)
            )
        }
    }
}
