/*
 * Builds an order card's body from the shared history field composables. The three fields sit in
 * one padded row, with the free space spread between them.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.StringRes
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.DateTime
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.DecimalField
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.Price
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.Priority
import java.util.Date

/** Price, filled quantity and time of an order history entry. */
@Composable
fun OrdersCardBody(item: HistoryViewModel.Data.OrderHistoryItem, modifier: Modifier = Modifier) {
    // Padding and full width come first, and the caller's modifier is chained after them with
    // then, so it adds to them rather than replacing them.
    Row(
        modifier = Modifier.padding(8.dp).fillMaxWidth().then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The number of decimals follows the instrument's pip count. A pip count of 5 gives the
        // pattern 0.00000, and 0 gives a whole number with no decimal point.
        Price(
            price = item.price,
            tailLength = item.instrument.instrumentPipCount,
            buyText = stringResource(id = StringRes.buyLabel),
            sellText = stringResource(id = StringRes.sellLabel),
        )
        DecimalField(item.filledQuantity, stringResource(R.string.history_filled_caption))
        // item.time is read as epoch milliseconds. The date is shown before the time.
        DateTime(dateTime = Date(item.time), priority = Priority.DATE_TIME)
    }
}
