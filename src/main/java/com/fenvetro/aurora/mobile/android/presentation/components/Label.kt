/*
 * Draws a compact tag whose text is uppercased into a caption and set on a rounded background,
 * with an optional small icon after it. It also offers a shimmer block clipped to the same small
 * shape. Colors and shapes come from MaterialTheme when the composable runs.
 */
package com.fenvetro.aurora.mobile.android.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.theme.textSecondary
import com.fenvetro.aurora.mobile.android.presentation.views.shimmers.ShimmerArea
import com.fenvetro.aurora.mobile.android.presentation.views.shimmers.ShimmerField
import com.fenvetro.aurora.mobile.android.presentation.views.shimmers.rememberShimmerState
import com.valentinilk.shimmer.Shimmer

@Composable
fun Label(
    text: String,
    modifier: Modifier = Modifier,
    trailingIcon: ImageVector? = null,
    textColor: Color = MaterialTheme.colors.secondary,
    backgroundColor: Color = MaterialTheme.colors.textSecondary,
) {
    // The background is set before the padding so the colored shape also covers the 10dp by 2dp
    // padding; putting it after would color only the text area.
    Row(
        modifier = modifier
            .background(shape = MaterialTheme.shapes.small, color = backgroundColor)
            .padding(horizontal = 10.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Uppercasing follows the current locale list, so the result can differ by locale; in
        // Turkish, for example, "i" becomes the dotted capital "İ".
        Text(
            text.toUpperCase(LocaleList.current),
            color = textColor,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.caption
        )
        if (trailingIcon != null) {
            // The icon is centered vertically even though the row aligns to the top, and its null
            // description means accessibility services skip it.
            Icon(
                imageVector = trailingIcon,
                contentDescription = null,
                modifier = Modifier
                    .size(10.dp)
                    .align(Alignment.CenterVertically),
            )
        }
    }
}

@Composable
fun ShimmerLabel(
    shimmerState: Shimmer = rememberShimmerState(ShimmerArea.Default),
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes before the fixed size, so a size the caller sets takes
    // precedence over 50 by 20 dp.
    ShimmerField(
        modifier = modifier
            .width(50.dp)
            .height(20.dp)
            .clip(MaterialTheme.shapes.small),
        state = shimmerState
    )
}
