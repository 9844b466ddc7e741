package com.fenvetro.aurora.mobile.android.presentation.theme.locals

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * The horizontal padding of screen content; AuroraTheme provides it.
 */
val LocalScreenPadding = compositionLocalOf { PaddingValues(0.dp) }
