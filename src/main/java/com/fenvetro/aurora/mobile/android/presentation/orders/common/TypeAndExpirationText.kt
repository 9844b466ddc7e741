/*
 * Turns an order's type and expiration into a single line of text for the order lists.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.core.StringRes
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData

/**
 * The order type and its expiration, e.g. "Limit GTC"; an undefined expiration is left out.
 */
@Composable
fun TypeAndExpirationText(type: OrderData.Type, expiration: OrderData.Expiration, modifier: Modifier = Modifier) {
    // The five listed types get localized strings. Any other type shows its enum name unchanged.
    val typeText = when (type) {
        OrderData.Type.MARKET -> stringResource(StringRes.typeMarket)
        OrderData.Type.LIMIT -> stringResource(StringRes.typeLimit)
        OrderData.Type.STOP -> stringResource(StringRes.typeStop)
        OrderData.Type.STOP_LIMIT -> stringResource(StringRes.typeStopLimit)
        OrderData.Type.CANCEL -> stringResource(StringRes.typeCancel)
        else -> type.name
    }
    // Any expiration other than UNDEFINED is added after a space as its raw enum name, without
    // translation.
    val text = if (expiration == OrderData.Expiration.UNDEFINED) typeText else "$typeText ${expiration.name}"
    Text(text = text, modifier = modifier)
}
