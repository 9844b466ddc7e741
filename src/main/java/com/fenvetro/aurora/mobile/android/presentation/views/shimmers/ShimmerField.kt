package com.fenvetro.aurora.mobile.android.presentation.views.shimmers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

/**
 * The span of a shimmer's sweep: [Default] spans the window, so every placeholder that shares the
 * state shimmers in step wherever it is; [Component] spans each placeholder on its own.
 */
enum class ShimmerArea(val bounds: ShimmerBounds) {
    Default(ShimmerBounds.Window),
    Component(ShimmerBounds.View),
}

@Composable
fun rememberShimmerState(area: ShimmerArea = ShimmerArea.Default): Shimmer = rememberShimmer(area.bounds)

/**
 * A placeholder block that shimmers while its content loads; the caller's modifier sizes and
 * shapes it.
 */
@Composable
fun ShimmerField(modifier: Modifier = Modifier, state: Shimmer = rememberShimmerState()) {
    Box(
        modifier = modifier
            .shimmer(state)
            .background(MaterialTheme.colors.onSurface.copy(alpha = 0.12f))
    )
}

/**
 * A full-width placeholder card of the given height, with the theme's card shape.
 */
@Composable
fun ShimmerCard(uiUnitCardHeight: Dp, modifier: Modifier = Modifier, shimmer: Shimmer = rememberShimmerState()) {
    ShimmerField(
        modifier = modifier
            .fillMaxWidth()
            .height(uiUnitCardHeight)
            .clip(MaterialTheme.shapes.medium),
        state = shimmer,
    )
}
