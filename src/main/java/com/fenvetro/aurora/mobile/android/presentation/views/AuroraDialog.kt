/*
 * Draws a confirmation dialog centred vertically. It shows an optional title, the body text, and a
 * right-aligned row with an optional cancel button and an always-present ok button. Both click
 * handlers are suspend functions launched in a coroutine scope owned by this composition. The
 * handlers therefore run off the click callback and are cancelled if the dialog leaves
 * composition. The container and both buttons carry fixed content descriptions so they can be
 * found through semantics.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * The default text styles read MaterialTheme when the composable is called and take the theme's
 * secondary color, so the button labels do not pick up the onPrimary content color set below.
 */
@Composable
fun AuroraDialog(
    title: String? = null,
    text: String,
    positiveText: String,
    negativeText: String? = null,
    positiveTextStyle: TextStyle = MaterialTheme.typography.button.copy(MaterialTheme.colors.secondary),
    negativeTextStyle: TextStyle = MaterialTheme.typography.button.copy(MaterialTheme.colors.secondary),
    onPositiveClick: suspend () -> Unit,
    onNegativeClick: (suspend () -> Unit)? = null
) {
    // This scope is remembered across recompositions, and each click launches a new coroutine in
    // it. Any handler still running is cancelled once the dialog is removed.
    val coroutineScope = rememberCoroutineScope()
    // Text that does not set its own color draws in onPrimary, which pairs with the primary
    // background on the column below.
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onPrimary) {
        // The box fills the height available to it and centres the column within it, while the
        // dialog's width follows its content.
        Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxHeight()) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .background(MaterialTheme.colors.primary)
                    .padding(horizontal = 24.dp, vertical = 20.dp)
                    .semantics(mergeDescendants = false) {
                        contentDescription = "confirmation_dialog"
                    }
            ) {
                // When there is no title, the 15 dp spacer is skipped as well, so the body text
                // starts directly under the top padding.
                if (title != null) {
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.h6
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                }
                // Medium alpha dims the body text relative to the title.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Text(
                        text = text,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.subtitle1
                    )
                }
                // Arrangement.End pushes the buttons to the right, and because the negative button
                // is emitted first it sits to the left of the positive one.
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(top = 25.dp)
                        .fillMaxWidth()
                ) {
                    // Whether the cancel button appears depends only on negativeText. If
                    // onNegativeClick is null, clicking the button launches a coroutine that does
                    // nothing.
                    if (negativeText != null) {
                        TextButton(
                            onClick = { coroutineScope.launch { onNegativeClick?.invoke() } },
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .semantics(mergeDescendants = false) {
                                    contentDescription = "cancel_button"
                                }
                        ) {
                            // uppercase() is locale-invariant, so "Cancel" always renders as
                            // "CANCEL".
                            Text(
                                text = negativeText.uppercase(),
                                style = negativeTextStyle
                            )
                        }
                    }
                    // The positive button is always shown, so the dialog always has at least one
                    // action.
                    TextButton(
                        onClick = { coroutineScope.launch { onPositiveClick() } },
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {
                                contentDescription = "ok_button"
                            }
                    ) {
                        Text(
                            text = positiveText.uppercase(),
                            style = positiveTextStyle
                        )
                    }
                }
            }
        }
    }
}
