/*
 * Provides three text input composables that all end in AuroraBasicInput, which gets the editable
 * BasicTextField as its value slot plus label, hint, sublabel, icon and decoration slots.
 * AuroraTextInputField edits a TextFieldValue, so the caller also controls selection and
 * composition. AuroraTextInputText edits a plain String and adds selection colors and an animated
 * text color. AuroraTextInputWithIcon converts plain Strings and an optional ImageVector and
 * delegates to AuroraTextInputText. Nothing stores text state here: the field shows only what the
 * caller feeds back from onValueChange into value.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.input

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.views.LineText

/**
 * Field variant driven by a TextFieldValue, so each value from onValueChange must be passed back
 * in or typing and cursor moves are dropped. The same colors object sets both the cursor brush and
 * the decoration.
 */
@Composable
fun AuroraTextInputField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: AnnotatedString,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    placeholder: AnnotatedString? = null,
    isError: Boolean = false,
    supportingText: AnnotatedString? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    colors: InputColors = InputDefaults.colors(),
) {
    // The value lambda reads LocalTextStyle, LocalContentColor and LocalContentAlpha at the point
    // where AuroraBasicInput invokes it, so the text color comes from the locals in effect there,
    // with the alpha folded into the color. The lambda parameter is the Modifier that
    // AuroraBasicInput hands in, extended to full width. A null placeholder or supportingText
    // gives a null slot rather than an empty LineText.
    AuroraBasicInput(
        value = {
            val customTextStyle = LocalTextStyle.current.copy(
                color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
            )

            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = it.fillMaxWidth(),
                enabled = enabled,
                textStyle = customTextStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                cursorBrush = SolidColor(colors.cursor),
            )
        },
        label = {
            LineText(text = label)
        },
        modifier = modifier,
        interactionSource = interactionSource,
        enabled = enabled,
        trailingIcon = leadingIcon,
        hint = placeholder?.let { { LineText(text = it) } },
        isError = isError,
        sublabel = supportingText?.let { { LineText(text = it) } },
        decoration = defaultInputDecoration(colors),
    )
}

/**
 * String-based counterpart of AuroraTextInputField with the same slot wiring. Here colors feeds
 * only the decoration, and the cursor follows the content color.
 */
@Composable
fun AuroraTextInputText(
    value: String,
    onValueChange: (String) -> Unit,
    label: AnnotatedString,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    placeholder: AnnotatedString? = null,
    isError: Boolean = false,
    supportingText: AnnotatedString? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    colors: InputColors = InputDefaults.colors(),
) {
    // Selection colors are overridden only inside the text field. Handles are transparent, and the
    // selected range gets the theme's secondary color at 10% alpha, so an opaque secondary shows
    // as a faint tint behind the text.
    AuroraBasicInput(
        value = {
            CompositionLocalProvider(
                LocalTextSelectionColors provides TextSelectionColors(
                    handleColor = Color.Transparent,
                    backgroundColor = MaterialTheme.colors.secondary
                        .copy(alpha = 0.1f),
                ),
            ) {
                // Alpha is merged into the color because BasicTextField draws textStyle as given
                // and does not apply LocalContentAlpha itself.
                val textColor = LocalContentColor.current
                    .copy(alpha = LocalContentAlpha.current)

                // Animating the color means that a change in the surrounding content color or
                // alpha fades in over the default animation spec instead of switching in a single
                // frame.
                val animatedTextColor by animateColorAsState(textColor)

                val customTextStyle = LocalTextStyle.current
                    .copy(color = animatedTextColor)

                // The cursor brush uses LocalContentColor without the alpha, so it stays fully
                // opaque even when the text is dimmed.
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = it.fillMaxWidth(),
                    enabled = enabled,
                    textStyle = customTextStyle,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    cursorBrush = SolidColor(LocalContentColor.current),
                )
            }
        },
        label = {
            LineText(text = label)
        },
        modifier = modifier,
        interactionSource = interactionSource,
        enabled = enabled,
        trailingIcon = leadingIcon,
        hint = placeholder?.let { { LineText(text = it) } },
        isError = isError,
        sublabel = supportingText?.let { { LineText(text = it) } },
        decoration = defaultInputDecoration(colors),
    )
}

/**
 * Wrapper for plain Strings and an ImageVector. The interactionSource remembered here is passed
 * down, so the inner default is never created.
 */
@Composable
fun AuroraTextInputWithIcon(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    placeholder: String? = null,
    isError: Boolean = false,
    supportingText: String? = null,
    icon: ImageVector? = null,
    onIconClick: () -> Unit = {},
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    colors: InputColors = InputDefaults.colors(),
) {
    // Each String is wrapped as an unstyled AnnotatedString, and a null placeholder or
    // supportingText stays null.
    AuroraTextInputText(
        value = value,
        onValueChange = onValueChange,
        label = AnnotatedString(label),
        modifier = modifier,
        interactionSource = interactionSource,
        enabled = enabled,
        visualTransformation = visualTransformation,
        placeholder = placeholder?.let(::AnnotatedString),
        isError = isError,
        supportingText = supportingText?.let(::AnnotatedString),
        leadingIcon = icon?.let {
            {
                // The button takes enabled from the field, so disabling the input also stops
                // onIconClick. A null icon yields no slot at all.
                IconButton(
                    onClick = onIconClick,
                    modifier = Modifier.size(40.dp),
                    enabled = enabled,
                ) {
                    // contentDescription is null, so accessibility services treat the icon as
                    // decorative. The 24dp glyph sits centered in the 40dp touch target.
                    Icon(
                        imageVector = it,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                }
            }
        },
        singleLine = singleLine,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = colors,
    )
}
