/*
 * Shows one commission as a single medium-weight 12 sp line in the surface text color: the
 * formatted amount, then the currency's code.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.trades

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.core.formatValue
import com.fenvetro.aurora.mobile.android.repos.history.model.CommissionData

/** One commission of a trade: amount and currency. */
@Composable
fun Commission(commission: CommissionData, modifier: Modifier = Modifier) {
    // Amount and code are joined by one space, so an amount formatted as 1.50 with code USD reads
    // "1.50 USD".
    Text(
        text = "${commission.value.formatValue()} ${commission.currency.currencyCode}",
        modifier = modifier,
        color = MaterialTheme.colors.onSurface,
        fontSize = 12.sp,
        fontWeight = FontWeight.W500,
    )
}
