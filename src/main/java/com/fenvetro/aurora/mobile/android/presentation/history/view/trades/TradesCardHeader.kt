/*
 * Builds a trade card's header as one bottom-aligned row. It holds the symbol at 16 sp, a side
 * label, then the quantity with its unit, and last the settled P/L. The side reaches SideText as a
 * sign number, and the P/L is colored by its own sign.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.trades

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.bySign
import app.core.formatValue
import app.core.formatWithUnit
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.theme.negativeColor
import com.fenvetro.aurora.mobile.android.presentation.theme.positiveColor
import com.fenvetro.aurora.mobile.android.presentation.views.SideText
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeSideData
import com.fenvetro.dxmarket.client.transport.base.NaN

/** Symbol, side and quantity of a trade, and its settled P/L when it has one. */
@Composable
fun TradesCardHeader(item: TradeHistoryData, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        Text(text = item.symbol, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        // Sell maps to -1, buy to 1, and any other side to 0. What each one looks like is decided
        // in SideText.
        SideText(
            when (item.tradeSide) {
                TradeSideData.SELL -> -1
                TradeSideData.BUY -> 1
                else -> 0
            },
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        // weight(1f) gives the quantity all the width left in the row, which pushes the P/L text
        // to the right edge.
        Text(
            text = item.quantity.formatWithUnit(stringResource(id = R.string.quantity_unit)),
            modifier = Modifier.weight(1f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        // A trade whose settled P/L equals the NaN constant gets no P/L text, and the quantity
        // then reaches to the row's end.
        if (item.settledPl != NaN) {
            // The color is picked through bySign from the P/L's sign, among the surface, positive
            // and negative colors.
            Text(
                text = item.settledPl.formatValue(),
                color = item.settledPl.bySign(
                    MaterialTheme.colors.onSurface,
                    MaterialTheme.colors.positiveColor,
                    MaterialTheme.colors.negativeColor
                ),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
