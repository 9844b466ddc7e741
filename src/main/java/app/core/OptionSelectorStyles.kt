/*
 * Supplies the two text styles for an option selector; both default to the theme's h6, with the
 * options drawn at normal weight.
 */
package app.core

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

@Composable
fun auroraOptionSelectorTextStyles(
    currentTextStyle: TextStyle = MaterialTheme.typography.h6,
    optionsTextStyle: TextStyle = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Normal)
): OptionTextStyles = OptionTextStyles(
    currentTextStyle = currentTextStyle,
    optionsTextStyle = optionsTextStyle
)
