/*
 * Three buttons share the theme's textPrimary colour. The filled button inverts it, using
 * textPrimary as background and the screen background as label colour. The outlined and text
 * buttons use it only for the label. The filled and outlined buttons are at least 48 dp tall; the
 * text button keeps its default size.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.theme.textPrimary

/**
 * The main action of a screen: a filled button in the accent colour.
 */
@Composable
fun AuroraButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // heightIn sets only a minimum, so a taller modifier or a wrapping label can still grow the
    // button past 48 dp.
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.textPrimary,
            contentColor = MaterialTheme.colors.background,
        ),
    ) {
        Text(text)
    }
}

/**
 * A second action beside [AuroraButton]: an outlined button.
 */
@Composable
fun AuroraSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Only the label colour is set; the border and background stay at the OutlinedButton defaults.
    OutlinedButton(onClick = onClick, modifier = modifier.heightIn(min = 48.dp), enabled = enabled) {
        Text(text, color = MaterialTheme.colors.textPrimary)
    }
}

/**
 * A text link.
 */
@Composable
fun AuroraClickableText(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text, color = MaterialTheme.colors.textPrimary)
    }
}
