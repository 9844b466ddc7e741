/*
 * Lays out a State.Error the same way as the empty state: a title, optional text and an optional
 * Retry button, centred with 24 dp padding. The title and text are turned into strings with
 * toString().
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
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel

/**
 * The error state of a screen: its title, its text when there is one, and a retry button when
 * [onRetry] is given.
 */
@Composable
fun AuroraContentError(
    error: ScreenViewModel.State.Error,
    modifier: Modifier = Modifier,
    onRetry: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(error.title.toString(), style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
        // With no text the title stands alone, and no gap is left under it.
        error.text?.let {
            Text(it.toString(), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.body2, textAlign = TextAlign.Center)
        }
        if (onRetry != null) {
            // The label is fixed here, whereas the empty state takes its button text as a
            // parameter.
            AuroraButton(text = "Retry", onClick = onRetry, modifier = Modifier.padding(top = 24.dp))
        }
    }
}
