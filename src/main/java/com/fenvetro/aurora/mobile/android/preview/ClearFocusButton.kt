/*
 * Shows a text button that, when tapped, removes focus from whichever element in the surrounding
 * composition currently holds it.
 */
package com.fenvetro.aurora.mobile.android.preview

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager

@Composable
fun ClearFocusButton() {
    // The focus manager is read here during composition, because a CompositionLocal cannot be read
    // inside the onClick lambda.
    val focusManager = LocalFocusManager.current
    TextButton(
        onClick = { focusManager.clearFocus() }
    ) {
        Text(
            text = "Clear focus",
            color = MaterialTheme.colors.secondary
        )
    }
}
