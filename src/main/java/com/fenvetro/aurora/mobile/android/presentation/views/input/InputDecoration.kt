package com.fenvetro.aurora.mobile.android.presentation.views.input

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.theme.borderColor
import com.fenvetro.aurora.mobile.android.presentation.theme.textSecondary

/**
 * Colours of an Aurora input: its surface, value text, trailing icon, cursor, and the border and
 * label in their plain, focused, error and disabled states.
 */
@Immutable
data class InputColors(
    val backgroundColor: Color,
    val textColor: Color,
    val iconColor: Color,
    val errorColor: Color,
    val cursor: Color,
    val border: Color,
    val borderFocused: Color,
    val borderError: Color,
    val borderDisabled: Color,
    val label: Color,
    val labelFocused: Color,
    val labelError: Color,
)

/** Text styles of an input: the label line, the sublabel and the value. */
@Immutable
data class InputTypography(val body: TextStyle, val caption: TextStyle, val input: TextStyle)

/** Border widths of an input, unfocused and focused. */
@Immutable
data class InputDimensions(val borderWidth: Dp, val borderWidthFocused: Dp)

/** Everything that styles an input. */
@Immutable
data class InputDecoration(
    val colors: InputColors,
    val typography: InputTypography,
    val dimensions: InputDimensions,
    val shape: Shape,
)

object InputDefaults {

    /** Theme colours: the secondary colour marks focus and the theme's error colour marks errors. */
    @Composable
    fun colors(
        backgroundColor: Color = MaterialTheme.colors.surface,
        textColor: Color = MaterialTheme.colors.onSurface,
        errorColor: Color = MaterialTheme.colors.error,
    ): InputColors = InputColors(
        backgroundColor = backgroundColor,
        textColor = textColor,
        iconColor = textColor,
        errorColor = errorColor,
        cursor = MaterialTheme.colors.secondary,
        border = MaterialTheme.colors.borderColor,
        borderFocused = MaterialTheme.colors.secondary,
        borderError = errorColor,
        borderDisabled = MaterialTheme.colors.borderColor.copy(alpha = ContentAlpha.disabled),
        label = MaterialTheme.colors.textSecondary,
        labelFocused = MaterialTheme.colors.secondary,
        labelError = errorColor,
    )
}

@Composable
fun defaultInputDecoration(colors: InputColors = InputDefaults.colors()): InputDecoration = InputDecoration(
    colors = colors,
    typography = InputTypography(
        body = MaterialTheme.typography.body2,
        caption = MaterialTheme.typography.caption,
        input = MaterialTheme.typography.subtitle1,
    ),
    dimensions = InputDimensions(borderWidth = 1.dp, borderWidthFocused = 2.dp),
    shape = MaterialTheme.shapes.small,
)

/**
 * What the label line of an input shows. While focused, a [hint] takes the label's place; in error
 * or with the hint shown, the error message comes first. [interaction] only makes states of
 * successive interactions differ, so each one animates the line again.
 */
@Immutable
data class LabelState(
    val isError: Boolean,
    val isFocused: Boolean,
    val hint: (@Composable () -> Unit)?,
    val interaction: Boolean,
) {
    val focusedLabel: (@Composable () -> Unit)? get() = if (isFocused) hint else null

    val showLabel: Boolean get() = isError || focusedLabel != null

    val key: Any get() = Triple(showLabel, focusedLabel != null, interaction)
}

@Composable
fun animateAlpha(alpha: Float): State<Float> = animateFloatAsState(alpha, label = "input_alpha")
