package com.fenvetro.aurora.mobile.android.presentation.theme.locals

import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The screen's side padding ([LocalScreenPadding]) with [top] and [bottom] padding.
 */
fun Modifier.screenPadding(top: Dp = 0.dp, bottom: Dp = 0.dp): Modifier =
    screenPaddingOf(top = top, bottom = bottom)

/**
 * The screen's side padding with [start] and [end] added to it, and [top] and [bottom] padding.
 */
fun Modifier.screenPaddingOf(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): Modifier = composed {
    val screen = LocalScreenPadding.current
    val direction = LocalLayoutDirection.current
    padding(
        start = screen.calculateStartPadding(direction) + start,
        top = top,
        end = screen.calculateEndPadding(direction) + end,
        bottom = bottom,
    )
}
