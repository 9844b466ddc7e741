package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.core.DecimalUtils
import app.core.StringRes
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

/**
 * The side of an order or position from the sign of its size: buy above zero, sell below, nothing
 * for zero.
 */
@Composable
fun SideText(side: Int, modifier: Modifier = Modifier) {
    if (side == 0) return
    Text(
        text = stringResource(if (side > 0) StringRes.orderSidePositive else StringRes.orderSideNegative),
        modifier = modifier,
    )
}

/** The size without its sign. */
@Composable
fun SizeText(size: ClientDecimal, modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
    Text(text = DecimalUtils.formatOrDash(DecimalUtils.abs(size)), modifier = modifier, color = color)
}

/** Stop loss and take profit prices; one that is missing is left out. */
@Composable
fun SlTpText(stopLossFormatted: String?, takeProfitFormatted: String?, modifier: Modifier = Modifier) {
    val parts = listOfNotNull(
        stopLossFormatted?.let { stringResource(StringRes.stopLossLabel) + "\u00A0" + it },
        takeProfitFormatted?.let { stringResource(StringRes.takeProfitLabel) + "\u00A0" + it },
    )
    if (parts.isNotEmpty()) Text(text = parts.joinToString(" "), modifier = modifier)
}
