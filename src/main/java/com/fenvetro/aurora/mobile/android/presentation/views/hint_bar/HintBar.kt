/*
 * Draws a one-line, full-width hint strip with an icon and a message, and one flag switches its
 * background, content color and icon between an info look and an error look. The String overload
 * wraps its text and delegates to the AnnotatedString version, which does all the drawing.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.hint_bar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.rounded.Error
import androidx.compose.material.icons.rounded.Info

@Composable
fun HintBar(
    message: AnnotatedString,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    colors: HintBarColors = hintBarColors()
) {
    // The caller's modifier is extended with fillMaxWidth, so the bar spans the available width
    // even when the caller sets no width.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = if (isError) colors.errorBackgroundColor else colors.backgroundColor
    ) {
        // Providing the content color here lets both the Icon and the Text below pick it up
        // without a tint or color being passed to each one.
        CompositionLocalProvider(
            LocalContentColor provides if (isError) colors.errorContentColor else colors.contentColor
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val iconPainter = if (isError) {
                    rememberVectorPainter(Icons.Rounded.Error)
                } else {
                    rememberVectorPainter(Icons.Rounded.Info)
                }
                // No content description is given, so the icon is decorative and only the message
                // text is announced.
                Icon(
                    painter = iconPainter,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(14.dp)
                )
                // Long messages are cut to a single line ending in an ellipsis rather than making
                // the bar taller.
                Text(
                    text = message,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

@Composable
fun HintBar(
    message: String,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    colors: HintBarColors = hintBarColors()
) {
    // Wrapping the text in an AnnotatedString with no styles keeps a single rendering path for
    // both overloads.
    HintBar(
        message = AnnotatedString(message),
        modifier = modifier,
        isError = isError,
        colors = colors
    )
}
