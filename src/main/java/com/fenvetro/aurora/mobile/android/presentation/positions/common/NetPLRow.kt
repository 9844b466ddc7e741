/*
 * Draws a full-width net profit-and-loss row: an icon, a localized label, the amount rendered by
 * PlText, and a rounded close-all button at the trailing end. The row keeps no state of its own,
 * and tapping the button only calls the onCloseAll lambda the caller passes in.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

import app.core.ColorIds
import app.core.DrawableIds
import app.core.StringIds

import java.util.Locale

@Composable
fun NetPLRow(pl: ClientDecimal, modifier: Modifier = Modifier, onCloseAll: () -> Unit) {
    Row(modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // A null content description keeps the icon out of accessibility output, and
        // Color.Unspecified applies no tint, so the vector keeps its own colors.
        Icon(imageVector = ImageVector.vectorResource(DrawableIds.netPlIcon),
            contentDescription = null,
            tint = Color.Unspecified)
        Text(text = stringResource(StringIds.netPl),
            modifier = Modifier.padding(start = 12.dp),
            color = colorResource(ColorIds.netPlLabel),
            style = MaterialTheme.typography.subtitle1)
        // weight(1f) gives the amount all the width left over after the other children, which
        // pushes the close-all button to the row's end.
        PlText(pl,
            style = MaterialTheme.typography.subtitle1,
            modifier = Modifier.padding(start = 3.dp).weight(1f))
        CloseAllButton(onClick = onCloseAll)
    }
}

@Composable
private fun CloseAllButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Modifier order matters here. clip comes before clickable so the press ripple stays inside
    // the rounded shape, and padding comes last so the padded area is part of both the click
    // target and the background.
    Box(modifier = modifier
        .wrapContentSize()
        .clip(RoundedCornerShape(10.dp))
        .clickable(role = Role.Button, onClick = onClick)
        .background(colorResource(ColorIds.closeAllBackground))
        .padding(horizontal = 8.dp, vertical = 3.dp)) {
        // Locale.ROOT makes the uppercasing independent of the device locale. The semantics block
        // gives the text a fixed, non-localized content description.
        Text(text = stringResource(StringIds.closeAll).uppercase(Locale.ROOT),
            modifier = Modifier.semantics { contentDescription = "close_all_button" },
            color = colorResource(ColorIds.closeAllText),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.caption)
    }
}
