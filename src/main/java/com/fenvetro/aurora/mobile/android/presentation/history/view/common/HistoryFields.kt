package com.fenvetro.aurora.mobile.android.presentation.history.view.common

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.core.DecimalUtils
import app.core.ResourceIds
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentEmpty
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import java.text.DateFormat
import java.util.Date

/** Which part of a time a [DateTime] field shows first. */
enum class Priority { DATE_TIME, TIME_DATE }

/** A value over its caption, as the card bodies show their fields. */
@Composable
private fun Field(value: String, caption: String, modifier: Modifier) {
    Column(modifier) {
        Text(text = value, color = MaterialTheme.colors.onSurface, fontSize = 12.sp, fontWeight = FontWeight.W500)
        Text(text = caption, color = colorResource(id = ResourceIds.secondaryText), fontSize = 12.sp)
    }
}

/** A price with [tailLength] decimals; [buyText]/[sellText] name the side it was dealt on. */
@Composable
fun Price(
    price: ClientDecimal,
    tailLength: Int,
    buyText: String,
    sellText: String,
    modifier: Modifier = Modifier,
) {
    Field(
        value = DecimalUtils.formatWithPattern(price, "0" + (if (tailLength > 0) "." + "0".repeat(tailLength) else ""), "\u2014"),
        caption = stringResource(R.string.history_price_caption) + " ($buyText/$sellText)",
        modifier = modifier,
    )
}

/** A point in time in the device's format, the date first or the time first by [priority]. */
@Composable
fun DateTime(dateTime: Date, priority: Priority, modifier: Modifier = Modifier) {
    val date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(dateTime)
    val time = DateFormat.getTimeInstance(DateFormat.MEDIUM).format(dateTime)
    Field(
        value = if (priority == Priority.DATE_TIME) "$date $time" else "$time $date",
        caption = stringResource(R.string.history_time_caption),
        modifier = modifier,
    )
}

/** A decimal field of a card body. */
@Composable
fun DecimalField(value: ClientDecimal, caption: String, modifier: Modifier = Modifier) =
    Field(DecimalUtils.formatOrDash(value), caption, modifier)

/** The empty page of a tab; its button resets the period filter. */
@Composable
fun ContentEmpty(title: String, message: String, onReset: () -> Unit) {
    AuroraContentEmpty(
        title = title,
        message = message,
        buttonText = stringResource(R.string.history_reset_filter),
        onButtonClick = onReset,
    )
}
