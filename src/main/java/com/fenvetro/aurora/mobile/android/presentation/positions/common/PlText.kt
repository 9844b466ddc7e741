/*
 * Renders a profit-and-loss amount as text whose prefix string and color are both chosen by the
 * sign of the value, and passes them with the caller's styling to a Material Text.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.common

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

import com.fenvetro.aurora.mobile.android.presentation.theme.borderColor
import com.fenvetro.aurora.mobile.android.presentation.theme.textTertiary
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

import app.core.StringIds
import app.core.abs
import app.core.formatOrDash
import app.core.DecimalUtils.selectBySign

@Composable
fun PlText(
    pl: ClientDecimal,
    style: TextStyle = LocalTextStyle.current,
    fontSize: TextUnit = TextUnit.Unspecified,
    weight: FontWeight? = null,
    modifier: Modifier = Modifier,
) {
    // Sign-dependent prefix followed by the absolute value
    val plText = stringResource(selectBySign(pl,
        StringIds.plZeroPrefix,
        StringIds.plPositivePrefix,
        StringIds.plNegativePrefix)) + pl.abs().formatOrDash()
    // The color arguments follow the same zero, positive, negative order as the prefix lookup
    // above, so each sign gets the color in the matching slot.
    val plColor = selectBySign(pl,
        MaterialTheme.colors.onSurface,
        MaterialTheme.colors.borderColor,
        MaterialTheme.colors.textTertiary)
    // An Unspecified fontSize and a null weight fall back to the values in style, so callers
    // override those only when they pass them.
    Text(text = plText,
        modifier = modifier,
        color = plColor,
        fontSize = fontSize,
        fontWeight = weight,
        style = style)
}
