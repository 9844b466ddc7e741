/*
 * Draws the header row of an order-history card: the instrument name, a buy/sell marker, the
 * quantity, a colored profit figure, the order type and a status line, all placed with
 * ConstraintLayout. Every piece is constrained to the title or to the parent, so hiding the price
 * moves the order-type text up to the title's row. The status line goes through Status, which
 * sends rejected statuses to StatusRejected and the rest to StatusOther. StatusRejected keeps a
 * remembered flag that opens a timed Tooltip popup, and the Tooltip's onDismiss clears that flag.
 * Both status composables get their label from getStatus, and the preview items at the end are
 * filled with random decimals and lorem text.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.orders

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.constraintlayout.compose.ConstraintLayout
import app.core.R
import app.core.bySign
import app.core.formatValue
import app.core.formatWithUnit
import com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel
import com.fenvetro.aurora.mobile.android.presentation.theme.negativeColor
import com.fenvetro.aurora.mobile.android.presentation.theme.positiveColor
import com.fenvetro.aurora.mobile.android.presentation.views.SideText
import com.fenvetro.aurora.mobile.android.repos.history.model.OrderHistoryData as OHD
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData as OD
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.base.InstrumentData
import com.fenvetro.dxmarket.client.transport.base.InstrumentType
import com.fenvetro.dxmarket.client.transport.base.NaN
import kotlinx.coroutines.delay
import kotlin.random.Random

/**
 * Reads only the fields it draws from item. The price and type texts are optional; everything else
 * is always placed.
 */
@Composable
fun OrdersCardHeader(
    item: HistoryViewModel.Data.OrderHistoryItem,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
    ) {
        // All six references are created even when price or type is not emitted. This is why the
        // type constraint may only reference price when hasPrice holds.
        val (
            title, side, subtitle, price,
            type, status
        ) = createRefs()
        Text(
            text = item.instrument.name,
            modifier = Modifier.constrainAs(title) {
                // The title is the anchor at the top-left corner; side, subtitle and status are
                // all chained from it.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        // Side is passed as a sign: -1 for sell, 1 for buy, 0 otherwise
        SideText(
            when (item.side) {
                OHD.Side.SELL -> -1
                OHD.Side.BUY -> 1
                else -> 0
            },
            modifier = Modifier.constrainAs(side) {
                // The 12sp texts align their bottom 1dp above the title's bottom, so the smaller
                // text sits near the baseline of the 16sp title.
                bottom.linkTo(title.bottom, 1.dp)
                start.linkTo(title.end, 6.dp)
            },
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        Text(
            text = item.quantity.formatWithUnit(stringResource(id = R.string.quantity_unit)),
            modifier = Modifier.constrainAs(subtitle) {
                bottom.linkTo(title.bottom, 1.dp)
                // Starts after the side marker, so the order reads title, marker, quantity from
                // left to right.
                start.linkTo(side.end, 4.dp)
            },
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        // A profit equal to NaN means there is no figure to show. In that case the price text is
        // skipped and the type text falls back to the title row.
        val hasPrice = item.profit != NaN
        if (hasPrice) {
            // The three theme colors are handed to bySign, which picks the text color from the
            // profit value.
            val color = item.profit.bySign(
                MaterialTheme.colors.onSurface,
                MaterialTheme.colors.positiveColor,
                MaterialTheme.colors.negativeColor
            )
            Text(
                text = item.profit.formatValue(),
                modifier = Modifier.constrainAs(price) {
                    bottom.linkTo(title.bottom, 1.dp)
                    // Pinned 4dp in from the right edge; the type text below uses the same margin,
                    // so the two right-align.
                    end.linkTo(parent.end, 4.dp)
                },
                color = color,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // This is a when expression with no else branch, so a new OD.Type value will not compile
        // until it gets a string here.
        val typeRes = when (item.orderType) {
            OD.Type.UNDEFINED -> R.string.order_type_undefined
            OD.Type.MARKET -> R.string.order_type_market
            OD.Type.LIMIT -> R.string.order_type_limit
            OD.Type.STOP -> R.string.order_type_stop
            OD.Type.STOP_LIMIT -> R.string.order_type_stop_limit
            OD.Type.TRAIL_STOP -> R.string.order_type_trail_stop
            OD.Type.TRAIL_STOP_LIMIT -> R.string.order_type_trail_stop_limit
            OD.Type.CANCEL -> R.string.order_type_cancel
        }
        // UNDEFINED still resolves a string above, but nothing is drawn for it.
        if (item.orderType != OD.Type.UNDEFINED) {
            Text(
                text = stringResource(id = typeRes),
                modifier = Modifier.constrainAs(type) {
                    // Sits under the price when it is shown, otherwise on the title's baseline row
                    if (hasPrice) {
                        top.linkTo(price.bottom)
                    } else {
                        bottom.linkTo(title.bottom, 1.dp)
                    }
                    end.linkTo(parent.end, 4.dp)
                },
                color = colorResource(id = R.color.order_type_text),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.caption
            )
        }
        // Placed directly under the title and aligned to its start edge.
        Status(
            text = item.statusText,
            status = item.status,
            modifier = Modifier.constrainAs(status) {
                top.linkTo(title.bottom)
                start.linkTo(title.start)
            }
        )
    }
}

/**
 * UNDEFINED draws nothing. Eight rejection statuses go to StatusRejected, which receives the
 * detail text. Every other status uses StatusOther, and the text is dropped.
 */
@Composable
private fun Status(
    text: String,
    status: OHD.Status,
    modifier: Modifier = Modifier
) {
    when(status) {
        OHD.Status.UNDEFINED -> Unit
        OHD.Status.ORDER_MODIFICATION_REJECTED,
        OHD.Status.ORDER_REJECTED,
        OHD.Status.ORDER_CANCELLATION_REJECTED,
        OHD.Status.STOP_LOSS_REMOVAL_REJECTED,
        OHD.Status.TAKE_PROFIT_REMOVAL_REJECTED,
        OHD.Status.STOP_LOSS_REJECTED,
        OHD.Status.TAKE_PROFIT_REJECTED,
        OHD.Status.POSITION_CLOSING_REJECTED -> StatusRejected(status, text, modifier)
        else -> StatusOther(status, modifier)
    }
}

@Composable
private fun StatusOther(
    status: OHD.Status,
    modifier: Modifier = Modifier
) {
    // Shows only the status label; there is no tooltip or icon here.
    Text(
        text = getStatus(status),
        color = colorResource(id = R.color.order_status_text),
        modifier = modifier,
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.caption,
    )
}

@Composable
private fun StatusRejected(
    status: OHD.Status,
    text: String,
    modifier: Modifier = Modifier,
) {
    // Remembered per StatusRejected instance. It is set to true by the info button and back to
    // false through the Tooltip's onDismiss, whether by timeout or by dismissal.
    var showTooltip by remember { mutableStateOf(false) }
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        modifier = modifier,
    ) {
        // With empty text there is no button, so the tooltip can never be opened, although Tooltip
        // is still composed with visible false.
        if (text.isNotEmpty()) {
            IconButton(
                onClick = { showTooltip = true },
                modifier = Modifier.size(16.dp),
            ) {
                // Color.Unspecified stops Icon from tinting, so the drawable keeps its own colors.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.info_icon),
                    contentDescription = "status_details",
                    tint = Color.Unspecified,
                )
            }
        }
        Text(
            text = getStatus(status),
            color = colorResource(id = R.color.order_status_text),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.caption,
        )
    }
    // Always composed; visibility is driven only by showTooltip.
    Tooltip(
        text = text,
        visible = showTooltip,
        onDismiss = { showTooltip = false }
    )
}

/**
 * The defaults are a 7000 ms auto-dismiss, a downward offset of 50dp converted to whole pixels,
 * and a focusable popup. The offset default calls the composable Dp.toPx, so it is computed from
 * the current density.
 */
@Composable
private fun Tooltip(
    text: String,
    visible: Boolean,
    timeoutMillis: Long = 7000L,
    backgroundColor: Color = colorResource(id = R.color.tooltip_background),
    offset: IntOffset = IntOffset(0, 50.dp.toPx()),
    popupProperties: PopupProperties = PopupProperties(focusable = true),
    onDismiss: () -> Unit
) {
    // The state is remembered across recompositions, and its target is updated from visible on
    // every call. The popup is composed while either currentState or targetState is true.
    val visibleState = remember { MutableTransitionState(initialState = false) }
    visibleState.targetState = visible
    if (visibleState.currentState || visibleState.targetState) {
        // Keyed on visible, so the timer restarts each time visibility flips. For example, if the
        // tooltip opens at time 0, onDismiss runs at 7000 ms unless visible changes first. When
        // the if condition turns false, the effect leaves composition and the pending delay is
        // cancelled.
        LaunchedEffect(timeoutMillis, visible) {
            delay(timeoutMillis)
            onDismiss()
        }
        Box(contentAlignment = Alignment.TopStart) {
            // onDismissRequest, fired for example by a tap outside or back press, routes to the
            // same onDismiss as the timeout, so both paths reset the caller's flag.
            Popup(
                alignment = Alignment.TopStart,
                offset = offset,
                onDismissRequest = { onDismiss() },
                properties = popupProperties
            ) {
                // The width is capped at 230dp, so long rejection texts wrap onto several lines
                // instead of widening the popup.
                Box(
                    modifier = Modifier
                        .widthIn(max = 230.dp)
                        .background(
                            backgroundColor,
                            RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    Text(
                        text = text,
                        style = MaterialTheme.typography.caption,
                        color = colorResource(id = R.color.tooltip_text),
                    )
                }
            }
        }
    }
}

/**
 * This is a when expression with no else, so every OHD.Status needs a string here. It is
 * composable because stringResource reads the current composition's resources.
 */
@Composable
fun getStatus(status: OHD.Status): String = when (status) {
    OHD.Status.UNDEFINED -> stringResource(id = R.string.history_status_undefined)
    OHD.Status.ORDER_PLACED -> stringResource(id = R.string.history_status_order_placed)
    OHD.Status.ORDER_TRIGGERED -> stringResource(id = R.string.history_status_order_triggered)
    OHD.Status.ORDER_WORKING -> stringResource(id = R.string.history_status_order_working)
    OHD.Status.ORDER_PENDING -> stringResource(id = R.string.history_status_order_pending)
    OHD.Status.ORDER_MODIFIED -> stringResource(id = R.string.history_status_order_modified)
    OHD.Status.ORDER_MODIFICATION_REJECTED -> stringResource(id = R.string.history_status_order_modification_rejected)
    OHD.Status.ORDER_REJECTED -> stringResource(id = R.string.history_status_order_rejected)
    OHD.Status.ORDER_CANCELLED -> stringResource(id = R.string.history_status_order_cancelled)
    OHD.Status.ORDER_EXPIRED -> stringResource(id = R.string.history_status_order_expired)
    OHD.Status.ORDER_CANCELLATION_REJECTED -> stringResource(id = R.string.history_status_order_cancellation_rejected)
    OHD.Status.DIRECT_EXCHANGE_ORDER_FILLED -> stringResource(id = R.string.history_status_direct_exchange_order_filled)
    OHD.Status.ORDER_PARTIALLY_FILLED -> stringResource(id = R.string.history_status_order_partially_filled)
    OHD.Status.TAKE_PROFIT_MODIFIED -> stringResource(id = R.string.history_status_take_profit_modified)
    OHD.Status.STOP_LOSS_MODIFIED -> stringResource(id = R.string.history_status_stop_loss_modified)
    OHD.Status.TAKE_PROFIT_ATTACHED -> stringResource(id = R.string.history_status_take_profit_attached)
    OHD.Status.STOP_LOSS_ATTACHED -> stringResource(id = R.string.history_status_stop_loss_attached)
    OHD.Status.STOP_LOSS_REMOVED -> stringResource(id = R.string.history_status_stop_loss_removed)
    OHD.Status.STOP_LOSS_REMOVAL_REJECTED -> stringResource(id = R.string.history_status_stop_loss_removal_rejected)
    OHD.Status.TAKE_PROFIT_REMOVED -> stringResource(id = R.string.history_status_take_profit_removed)
    OHD.Status.TAKE_PROFIT_REMOVAL_REJECTED -> stringResource(id = R.string.history_status_take_profit_removal_rejected)
    OHD.Status.TAKE_PROFIT_TRIGGERED -> stringResource(id = R.string.history_status_take_profit_triggered)
    OHD.Status.STOP_LOSS_TRIGGERED -> stringResource(id = R.string.history_status_stop_loss_triggered)
    OHD.Status.STOP_LOSS_PENDING -> stringResource(id = R.string.history_status_stop_loss_pending)
    OHD.Status.TAKE_PROFIT_PENDING -> stringResource(id = R.string.history_status_take_profit_pending)
    OHD.Status.STOP_LOSS_REJECTED -> stringResource(id = R.string.history_status_stop_loss_rejected)
    OHD.Status.TAKE_PROFIT_REJECTED -> stringResource(id = R.string.history_status_take_profit_rejected)
    // The position statuses use resource ids without the history_status_ prefix.
    OHD.Status.POSITION_OPENED -> stringResource(id = R.string.position_opened)
    OHD.Status.POSITION_PARTIALLY_CLOSED -> stringResource(id = R.string.position_partially_closed)
    OHD.Status.POSITION_CLOSED -> stringResource(id = R.string.position_closed)
    OHD.Status.POSITION_CLOSING_PENDING -> stringResource(id = R.string.position_closing_pending)
    OHD.Status.POSITION_CLOSING_REJECTED -> stringResource(id = R.string.position_closing_rejected)
    OHD.Status.POSITION_CLOSED_BY_TAKE_PROFIT -> stringResource(id = R.string.position_closed_by_take_profit)
    OHD.Status.POSITION_CLOSED_BY_STOP_LOSS -> stringResource(id = R.string.position_closed_by_stop_loss)
    OHD.Status.POSITION_CLOSED_VIA_CLOSE_BY -> stringResource(id = R.string.position_closed_via_close_by)
    OHD.Status.POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY -> stringResource(id = R.string.position_partially_closed_via_close_by)
}

/**
 * Inside with(LocalDensity.current), the inner toPx resolves to Density's Dp-to-pixel conversion,
 * which returns a Float, and toInt then truncates it. For example, 50dp at density 2.75 gives
 * 137.5, which becomes 137.
 */
@Composable
fun Dp.toPx() = with(LocalDensity.current) {
    this@toPx.toPx().toInt()
}

/**
 * nextInt's upper bound is exclusive, so the lorem text has 10 to 19 words; first() takes the
 * single generated value.
 */
fun randomText(): String = LoremIpsum(Random.nextInt(10, 20)).values.first()

/**
 * Positional arguments match OrderHistoryItem's constructor order. The random decimals and text
 * are drawn once, when the file's top-level values are initialized. ORDER_WORKING is not a
 * rejection, so this item takes the StatusOther path.
 */
private val previewItem1 = HistoryViewModel.Data.OrderHistoryItem(
    "69684381:1234", 123,
    InstrumentData("USD/BTC", "USD/BTC", 0, "some description", false, true, InstrumentType.UNDEFINED),
    OHD.Status.ORDER_WORKING,
    OD.Type.MARKET,
    OHD.Side.BUY,
    DecimalNumber(Random.nextDouble().toString()),
    DecimalNumber(Random.nextDouble().toString()),
    DecimalNumber(Random.nextDouble().toString()),
    DecimalNumber(Random.nextDouble().toString()),
    DecimalNumber(Random.nextDouble().toString()),
    randomText(),
    DecimalNumber(Random.nextDouble().toString()),
    System.currentTimeMillis()
)

/**
 * Same as the first item except for the status; ORDER_PARTIALLY_FILLED also goes through
 * StatusOther.
 */
private val previewItem2 = HistoryViewModel.Data.OrderHistoryItem(
    "69684381:1234", 123,
    InstrumentData("USD/BTC", "USD/BTC", 0, "some description", false, true, InstrumentType.UNDEFINED),
    OHD.Status.ORDER_PARTIALLY_FILLED,
    OD.Type.MARKET,
    OHD.Side.BUY,
    DecimalNumber(Random.nextDouble().toString()),
    DecimalNumber(Random.nextDouble().toString()),
    DecimalNumber(Random.nextDouble().toString()),
    DecimalNumber(Random.nextDouble().toString()),
    DecimalNumber(Random.nextDouble().toString()),
    randomText(),
    DecimalNumber(Random.nextDouble().toString()),
    System.currentTimeMillis()
)

/**
 * ORDER_REJECTED routes to StatusRejected, and randomText is never empty, so this item shows the
 * info button and can open the tooltip.
 */
private val previewItem3 = HistoryViewModel.Data.OrderHistoryItem(
    "69684381:2344", 1234,
    InstrumentData("USD/EUR", "USD/EUR", 0, "some description", false, true, InstrumentType.UNDEFINED),
    OHD.Status.ORDER_REJECTED,
    OD.Type.MARKET,
    OHD.Side.BUY,
    DecimalNumber(Random.nextDouble().toString()),
    DecimalNumber(Random.nextDouble().toString()),
    DecimalNumber(Random.nextDouble().toString()),
    DecimalNumber(Random.nextDouble().toString()),
    DecimalNumber(Random.nextDouble().toString()),
    randomText(),
    DecimalNumber(Random.nextDouble().toString()),
    System.currentTimeMillis()
)
