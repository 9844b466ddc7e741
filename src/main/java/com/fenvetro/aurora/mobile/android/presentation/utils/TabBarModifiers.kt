package com.fenvetro.aurora.mobile.android.presentation.utils

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A tab bar row of [height] with a bottom border in [borderColor], drawn once the row of [state]
 * has scrolled from its start.
 */
fun tabBarModifier(modifier: Modifier, state: LazyListState, height: Dp, borderColor: Color): Modifier =
    modifier.height(height).bottomBorder(borderColor) { state.firstVisibleItemIndex > 0 || state.firstVisibleItemScrollOffset > 0 }

/** As [tabBarModifier], for a row scrolled by [state]. */
fun scrollableTabBarModifier(modifier: Modifier, state: ScrollState, height: Dp, borderColor: Color): Modifier =
    modifier.height(height).bottomBorder(borderColor) { state.value > 0 }

private fun Modifier.bottomBorder(color: Color, scrolled: () -> Boolean) = drawBehind {
    if (scrolled()) {
        drawLine(color, Offset(0f, size.height), Offset(size.width, size.height), strokeWidth = 1f)
    }
}
