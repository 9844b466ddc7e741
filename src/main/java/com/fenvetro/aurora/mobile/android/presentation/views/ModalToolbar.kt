/*
 * Builds a flat top app bar with a title and a close icon that calls onClose. Its colours default
 * to the theme's background and onBackground, and callers can override both.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The toolbar of a screen opened over another: a title and a close button.
 */
@Composable
fun ModalToolbar(
    title: String,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = MaterialTheme.colors.onBackground,
) {
    // An elevation of 0 draws no shadow, so the bar merges with a screen of the same background
    // colour.
    TopAppBar(
        title = { Text(title) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = "close") }
        },
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = 0.dp,
    )
}
