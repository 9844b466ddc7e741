package com.fenvetro.aurora.mobile.android.presentation.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** Colour of a gain or a buy. */
val Colors.positiveColor: Color
    get() = if (isLight) Color(0xFF1E8E3E) else Color(0xFF5BC27A)

/** Colour of a loss or a sell. */
val Colors.negativeColor: Color
    get() = if (isLight) Color(0xFFD93025) else Color(0xFFF07167)
