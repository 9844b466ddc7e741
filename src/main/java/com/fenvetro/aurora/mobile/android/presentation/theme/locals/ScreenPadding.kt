package com.fenvetro.aurora.mobile.android.presentation.theme.locals

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Pads screen content by the theme's [LocalScreenPadding].
 */
fun Modifier.screenPadding(): Modifier = composed { padding(LocalScreenPadding.current) }
