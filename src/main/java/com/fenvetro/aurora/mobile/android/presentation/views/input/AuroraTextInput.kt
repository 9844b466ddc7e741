/*
 * Wraps Material's OutlinedTextField so it is always one line and uses the hint as its floating
 * label. The value, keyboard options, actions and visual transformation pass straight through. The
 * field is controlled: it shows value and reports edits through onValueChange, so the caller must
 * feed the new text back in or typing has no effect.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.input

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A one-line text field whose [hint] is its label; [endIcon] is a button at its end.
 */
@Composable
fun AuroraTextInput(
    value: String,
    onValueChange: (String) -> Unit,
    hint: String,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    hasError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    endIcon: ImageVector? = null,
    onEndIconTap: () -> Unit = {},
) {
    // trailingIcon gets null when endIcon is null, so no empty icon slot is laid out. In that case
    // onEndIconTap is never called. The icon is drawn with no content description.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { Text(hint) },
        isError = hasError,
        singleLine = true,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        trailingIcon = endIcon?.let { icon -> { IconButton(onClick = onEndIconTap) { Icon(icon, null) } } },
    )
}
