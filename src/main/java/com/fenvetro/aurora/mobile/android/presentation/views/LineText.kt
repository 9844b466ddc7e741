/*
 * Shows text on one line, ending it with an ellipsis when it does not fit; the String overload
 * wraps its text in an AnnotatedString and delegates.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun LineText(text: AnnotatedString, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
fun LineText(text: String, modifier: Modifier = Modifier) {
    // Plain text gets no styling spans.
    LineText(text = AnnotatedString(text = text), modifier = modifier)
}
