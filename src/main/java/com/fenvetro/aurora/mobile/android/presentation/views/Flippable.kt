/*
 * Flips content about its vertical axis: animated progress becomes an angle through toFlipAngle,
 * and that angle's sign picks which face is composed.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import kotlin.math.sign

@Composable
fun Flippable(
    flipped: Boolean,
    sideOne: @Composable () -> Unit,
    sideTwo: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    spec: AnimationSpec<Float> = spring()
) {
    // The target is 0.99, not 1, because toFlipAngle(1) gives 0 degrees and would show sideOne
    // again, while 0.99 gives about 1.8 degrees.
    val rotation = toFlipAngle(animateFloatAsState(if (flipped) 0.99f else 0f, spec).value)

    Box(
        modifier = modifier.graphicsLayer { rotationY = rotation },
        contentAlignment = Alignment.TopStart
    ) {
        if (rotation <= 0) sideOne() else sideTwo()
    }
}

/**
 * Worked values: 0 gives 0, 0.25 gives -45, 0.5 gives -90, and 0.6 jumps to 72, so the second face
 * enters from the far edge.
 */
fun toFlipAngle(value: Float): Float {
    var t = (0.5f + (-1 * value)) % 1   // flip direction
    // bring a negative remainder into [0, 1)
    if (t != 0f && sign(t) != sign(1f)) t += 1

    return (t - 0.5f) * 180
}
