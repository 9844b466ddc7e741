/*
 * Draws one settings row as a composable. A title, an icon and an optional trailing slot sit on
 * one line, with an optional subtitle under it. The ImageVector overload turns its vector into a
 * painter and hands every argument to the Painter overload, which does all the drawing. The
 * `enabled` flag controls both the content alpha and whether the row accepts clicks.
 */
package com.fenvetro.aurora.mobile.android.presentation.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.core.ColorIds
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPaddingOf

/**
 * Main implementation: `trailing` runs inside the Row, so it gets RowScope modifiers such as
 * `weight`.
 */
@Composable
fun Item(
    title: String,
    icon: Painter,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    subtitle: String = "",
    trailing: @Composable RowScope.() -> Unit = {},
) {
    // When disabled, the content alpha drops to ContentAlpha.disabled for the icon and title. The
    // content colour is onPrimary either way.
    CompositionLocalProvider(
        LocalContentAlpha provides if (enabled) LocalContentAlpha.current else ContentAlpha.disabled,
        LocalContentColor provides MaterialTheme.colors.onPrimary
    ) {
        // The click target is the whole Column, so a tap on the subtitle also fires `onClick`.
        // With `enabled` false, clicks are ignored.
        Column(
            modifier = modifier.clickable(
                enabled = enabled,
                onClick = onClick,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .screenPadding()
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The title serves as the icon's content description.
                Icon(
                    painter = icon,
                    contentDescription = title,
                    modifier = Modifier.padding(end = 20.dp),
                )
                Text(
                    text = title,
                    modifier = Modifier.padding(vertical = 12.dp),
                    fontSize = 20.sp,
                )
                // This weighted spacer takes all spare width, which pushes `trailing` to the end
                // of the row.
                Spacer(
                    modifier = Modifier.weight(1f),
                )
                trailing()
            }
            // An empty subtitle, which is the default, adds no second line, so the row's height is
            // only the title row.
            if(subtitle.isNotEmpty()) {
                // The explicit colour replaces the onPrimary content colour provided above.
                Text(
                    modifier = Modifier.screenPaddingOf(start = 16.dp, end = 32.dp, bottom = 16.dp),
                    text = subtitle,
                    color = colorResource(ColorIds.itemSubtitle),
                    fontSize = 12.sp,
                )
            }
        }
    }
}

/**
 * Convenience overload for ImageVector icons.
 */
@Composable
fun Item(
    title: String,
    icon: ImageVector,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    subtitle: String = "",
    trailing: @Composable RowScope.() -> Unit = {},
) {
    // `rememberVectorPainter` keeps the painter across recompositions and only rebuilds it when
    // `icon` changes.
    Item(
        title = title,
        icon = rememberVectorPainter(icon),
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        subtitle = subtitle,
        trailing = trailing,
    )
}
