/*
 * Centres a title, a message and an optional button in all available space, with 24 dp padding.
 * The button appears only when a click handler is passed, and its label defaults to Refresh.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The empty state of a list screen: a title, a message, and a refresh button when [onButtonClick]
 * is given.
 */
@Composable
fun AuroraContentEmpty(
    title: String,
    message: String,
    modifier: Modifier = Modifier,
    buttonText: String = "Refresh",
    onButtonClick: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
        // Both texts are centre aligned, so wrapped lines stay centred as well.
        Text(message, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.body2, textAlign = TextAlign.Center)
        // A null handler drops the button entirely rather than showing it disabled.
        if (onButtonClick != null) {
            AuroraButton(text = buttonText, onClick = onButtonClick, modifier = Modifier.padding(top = 24.dp))
        }
    }
}
