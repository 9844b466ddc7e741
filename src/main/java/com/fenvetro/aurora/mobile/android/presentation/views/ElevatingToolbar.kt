/*
 * Wraps a Material top app bar whose shadow animates as the elevated flag changes, so callers only
 * toggle a boolean and supply the row content.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ElevatingToolbar(
    elevated: Boolean,
    color: Color = MaterialTheme.colors.primary,
    content: @Composable RowScope.() -> Unit
) {
    // Animates to 8dp when raised and back to 0dp otherwise.
    val elevation by animateDpAsState(if (elevated) 8.dp else 0.dp)

    TopAppBar(
        backgroundColor = color,
        elevation = elevation,
        content = content
    )
}
