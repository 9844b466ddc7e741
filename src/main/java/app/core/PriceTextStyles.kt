/*
 * Builds PriceTextStyles from the current MaterialTheme typography: one function returns the plain
 * theme styles, the other accepts optional overrides and forces medium weight (W500) on all three.
 */
package app.core

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

@Composable
fun getPriceTextStylesDefaults(): PriceTextStyles {
    return PriceTextStyles(
        default = MaterialTheme.typography.body2,
        subtitle = MaterialTheme.typography.subtitle1,
        secondary = MaterialTheme.typography.body2
    )
}

/**
 * Both default and secondary start from body2, so without overrides they come out identical after
 * the W500 copy.
 */
@Composable
fun priceTextStyles(
    default: TextStyle = getPriceTextStylesDefaults().default,
    subtitle: TextStyle = getPriceTextStylesDefaults().subtitle,
    secondary: TextStyle = getPriceTextStylesDefaults().secondary
): PriceTextStyles {
    return PriceTextStyles(
        default = default.copy(fontWeight = FontWeight.W500),
        subtitle = subtitle.copy(fontWeight = FontWeight.W500),
        secondary = secondary.copy(fontWeight = FontWeight.W500)
    )
}
