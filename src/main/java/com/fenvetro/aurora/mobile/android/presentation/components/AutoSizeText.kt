/*
 * Shrinks text to fit by feedback from layout. Each layout that overflows lowers a remembered font
 * size, which recomposes the Text and lays it out again. This repeats until the text fits or the
 * next step would go below the minimum. The Box only places the Text by the given alignment.
 */
package com.fenvetro.aurora.mobile.android.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp

/**
 * Text that shrinks its font, one step of a tenth at a time, until it fits its lines, but not
 * below [minFontSize]. It starts from [maxFontSize], else [fontSize], else the style's size.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    maxLines: Int = 1,
    minFontSize: TextUnit = 8.sp,
    maxFontSize: TextUnit = TextUnit.Unspecified,
    alignment: Alignment = Alignment.CenterStart,
) {
    // When none of the three sizes is specified, the text starts at 14 sp.
    val start = when {
        maxFontSize.isSpecified -> maxFontSize
        fontSize.isSpecified -> fontSize
        style.fontSize.isSpecified -> style.fontSize
        else -> 14.sp
    }
    // The size is keyed on text and start, so new text starts again at full size instead of
    // keeping the size shrunk for the old text.
    var size by remember(text, start) { mutableStateOf(start) }
    Box(modifier, contentAlignment = alignment) {
        // Overflow is clipped, and wrapping is on only for more than one line. A single line that
        // is too long therefore overflows sideways, sets hasVisualOverflow, and drives the
        // shrinking.
        Text(
            text = text,
            color = color,
            fontSize = size,
            maxLines = maxLines,
            overflow = TextOverflow.Clip,
            style = style,
            softWrap = maxLines > 1,
            onTextLayout = { result ->
                if (result.hasVisualOverflow && size.value * 0.9f >= minFontSize.value) {
                    // From 10 sp with a minimum of 8 sp, the size goes 10 → 9 → 8.1 and stops
                    // there, because 8.1 × 0.9 = 7.29 is below 8.
                    size = (size.value * 0.9f).sp
                }
            },
        )
    }
}
