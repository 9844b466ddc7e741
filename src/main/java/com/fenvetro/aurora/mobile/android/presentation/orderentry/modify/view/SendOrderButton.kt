/*
 * Draws a full-width send-order button labelled with the send_order string, with 16dp horizontal
 * and 8dp vertical padding.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.core.StringRes

import com.fenvetro.aurora.mobile.android.presentation.views.AuroraButton

@Composable
fun SendOrderButton(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val text = stringResource(StringRes.send_order)
    AuroraButton(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        enabled = enabled,
        onClick = onClick
    )
}
