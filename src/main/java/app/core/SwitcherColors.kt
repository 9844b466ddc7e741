package app.core

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.runtime.Immutable
import com.fenvetro.aurora.mobile.android.presentation.theme.textPrimary

/**
 * Active and inactive states share text colour and differ only in background alpha: 0.3 when
 * active, 0.5 when not.
 */
@Composable
fun defaultTwoOptionsComponentColors(
    textColor: Color = MaterialTheme.colors.textPrimary,
    backgroundColor: Color = MaterialTheme.colors.primary.copy(alpha = 0.5f),
    activeTextColor: Color = MaterialTheme.colors.textPrimary,
    activeBackgroundColor: Color = MaterialTheme.colors.primary.copy(alpha = 0.3f),
    borderColor: Color = MaterialTheme.colors.primary,
    disabledBackgroundColor: Color = MaterialTheme.colors.secondary.copy(alpha = 0.5f)
): TwoOptionsComponentColors = TwoOptionsComponentColors(
    textColor,
    backgroundColor,
    activeTextColor,
    activeBackgroundColor,
    borderColor,
    disabledBackgroundColor
)

/**
 * Both states use the same defaults, so they look the same unless a caller overrides one. The
 * panel is blue_gray at 10% alpha.
 */
@Composable
fun defaultSwitcherColors() = SwitcherColors(
    backgroundColor = colorResource(id = R.color.blue_gray),
    backgroundPanelColor = colorResource(id = R.color.blue_gray).copy(alpha = 0.1f),
    inactiveColors = defaultTwoOptionsComponentColors(),
    activeColors = defaultTwoOptionsComponentColors()
)

/**
 * Colours of one half of a two-option switcher: text and background when selected (active) and
 * when not, the background of a selected half while the switcher is disabled, and a border colour.
 */
@Immutable
data class TwoOptionsComponentColors(
    val textColor: Color,
    val backgroundColor: Color,
    val activeTextColor: Color,
    val activeBackgroundColor: Color,
    val borderColor: Color,
    val disabledBackgroundColor: Color,
) {
    /** Content colour first, container colour second. */
    fun colorsFor(selected: Boolean, enabled: Boolean): Pair<Color, Color> = when {
        selected && enabled -> activeTextColor to activeBackgroundColor
        selected -> activeTextColor to disabledBackgroundColor
        else -> textColor to backgroundColor
    }
}

/**
 * Colours of a two-option switcher: its background while it takes taps ([backgroundColor]) and
 * while it does not ([backgroundPanelColor]), and the colours of its first and second halves.
 */
@Immutable
data class SwitcherColors(
    val backgroundColor: Color,
    val backgroundPanelColor: Color,
    val inactiveColors: TwoOptionsComponentColors,
    val activeColors: TwoOptionsComponentColors,
) {
    fun checkedBackground(): Color = backgroundColor

    fun uncheckedBackground(): Color = backgroundPanelColor

    fun firstOption(): TwoOptionsComponentColors = inactiveColors

    fun secondOption(): TwoOptionsComponentColors = activeColors
}
