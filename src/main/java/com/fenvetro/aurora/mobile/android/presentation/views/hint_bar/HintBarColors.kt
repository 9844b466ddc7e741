package com.fenvetro.aurora.mobile.android.presentation.views.hint_bar

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Background and content colours of a hint bar, plain and in error. */
@Immutable
data class HintBarColors(
    val backgroundColor: Color,
    val contentColor: Color,
    val errorBackgroundColor: Color,
    val errorContentColor: Color,
)

/** A plain hint on the theme's surface; an error hint in the theme's error colours. */
@Composable
fun hintBarColors(
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = MaterialTheme.colors.onSurface,
    errorBackgroundColor: Color = MaterialTheme.colors.error,
    errorContentColor: Color = MaterialTheme.colors.onError,
): HintBarColors = HintBarColors(backgroundColor, contentColor, errorBackgroundColor, errorContentColor)
