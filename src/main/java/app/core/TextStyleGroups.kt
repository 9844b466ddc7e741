package app.core

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/** Text styles of an option selector: the current option and the listed options. */
@Immutable
data class OptionTextStyles(val currentTextStyle: TextStyle, val optionsTextStyle: TextStyle)

/** Text styles of a price: its default, subtitle and secondary parts. */
@Immutable
data class PriceTextStyles(val default: TextStyle, val subtitle: TextStyle, val secondary: TextStyle)
