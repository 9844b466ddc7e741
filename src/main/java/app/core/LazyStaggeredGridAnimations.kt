/*
 * Adds Compose's item placement animation to a staggered grid item. By default, moves to a new
 * position use a medium-low stiffness spring.
 */
package app.core

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

/**
 * The placement animation is appended to the given modifier, so the caller's modifiers come first.
 * The spring stops once it is within IntOffset.VisibilityThreshold of its target.
 */
@OptIn(ExperimentalFoundationApi::class)
@ExperimentalFoundationApi
internal fun LazyStaggeredGridItemScope.animateItemPlacement(
    modifier: Modifier,
    spec: FiniteAnimationSpec<IntOffset> = spring(
        stiffness = Spring.StiffnessMediumLow,
        visibilityThreshold = IntOffset.VisibilityThreshold
    )
): Modifier = modifier.animateItemPlacement(spec)
