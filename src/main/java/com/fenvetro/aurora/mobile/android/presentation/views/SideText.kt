package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import app.core.StringRes
import com.fenvetro.aurora.mobile.android.presentation.theme.negativeColor
import com.fenvetro.aurora.mobile.android.presentation.theme.positiveColor

/**
 * "Buy" for a positive [side], "Sell" for a negative one, nothing for zero; [bold] sets a medium
 * weight when no [fontWeight] is given.
 */
@Composable
fun SideText(
    side: Int,
    bold: Boolean = false,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
) {
    if (side == 0) return
    Text(
        text = stringResource(if (side > 0) StringRes.buyLabel else StringRes.sellLabel),
        modifier = modifier,
        color = if (side > 0) MaterialTheme.colors.positiveColor else MaterialTheme.colors.negativeColor,
        fontSize = fontSize,
        fontWeight = fontWeight ?: if (bold) FontWeight.Medium else null,
    )
}
