/*
 * Shows passcode entry progress as a row of circular dots, or a small spinner while loading.
 * AnimatedContent switches between the two on isLoading, using PasscodeProgressTransition, and the
 * row draws one Item per expected digit, filling those already entered.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.passcode

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.R

@Composable
fun PasscodeProgress(filledCount: Int, isLoading: Boolean, totalCount: Int, modifier: Modifier = Modifier) {
    AnimatedContent(
        targetState = isLoading,
        transitionSpec = PasscodeProgressTransition.instance,
        label = "passcode_progress_animation",
    ) { loading ->
        if (loading) {
            // The caller's modifier goes to whichever branch is shown. Spinner and row are both
            // 24dp tall, so the height stays the same across the switch.
            CircularProgressIndicator(
                modifier = modifier.size(24.dp),
                color = colorResource(R.color.passcode_progress),
                strokeWidth = 2.dp,
            )
        } else {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = modifier.height(24.dp),
            ) {
                // Dots before filledCount are solid: with filledCount 2 and totalCount 4, indices
                // 0 and 1 are filled and 2 and 3 outlined. A filledCount above totalCount fills
                // every dot, zero or less fills none, and a totalCount of zero draws an empty row.
                repeat(totalCount) { index ->
                    Item(
                        filled = index < filledCount,
                        modifier = Modifier.padding(horizontal = 10.dp),
                    )
                }
            }
        }
    }
}

// A single passcode dot: solid when filled, outlined otherwise.
@Composable
private fun Item(filled: Boolean, modifier: Modifier = Modifier) {
    // The theme's secondary color is provided and read straight back, so both the fill and the
    // outline use it.
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.secondary) {
        val color = LocalContentColor.current
        val clipped = modifier.size(12.dp).clip(CircleShape)
        Box(
            modifier = if (filled) {
                clipped.background(color)
            } else {
                clipped.border(1.dp, color, CircleShape).background(Color.Transparent)
            },
        )
    }
}
