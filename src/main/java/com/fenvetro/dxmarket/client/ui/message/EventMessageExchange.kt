/*
 * Maps each session event to at most one in-app notification. toMessage picks title, body and type
 * by record class. Order records are errors only when their error flag is set; partial fills and
 * alerts are common; margin calls and prop-account liquidations are always errors. Any other
 * record, or a margin call or liquidation of undefined kind, gives null. observeNotifications
 * drops the nulls and wraps each message in a list of one.
 */
package com.fenvetro.dxmarket.client.ui.message

import android.content.res.Resources
import app.core.AlertEventRecord
import app.core.DecimalUtils
import app.core.EventRecord
import app.core.MarginCallEventData
import app.core.NotificationMessage
import app.core.OrderEventRecord
import app.core.PartiallyFilledEventRecord
import app.core.R
import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType
import com.fenvetro.dxmarket.client.transport.events.MarginCallEventType
import com.fenvetro.dxmarket.client.transport.events.PropAccountLiquidationEventData
import io.reactivex.Observable

/**
 * Turns the session's events into in-app notifications: a filled order is news, a rejected one,
 * a margin call or a liquidation an error, an alert news. Events with nothing to tell are dropped.
 */
class EventMessageExchange(
    private val messages: Observable<EventRecord>,
    private val resources: Resources,
) {
    /**
     * Each emitted list holds exactly one message, so nothing is batched; order is kept because
     * just and empty complete at once.
     */
    fun observeNotifications(): Observable<List<NotificationMessage>> =
        messages.flatMap { record -> toMessage(record)?.let { Observable.just(listOf(it)) } ?: Observable.empty() }

    fun toMessage(record: EventRecord): NotificationMessage? = when (record) {
        is OrderEventRecord -> {
            val order = record.order
            // Quantity is shown without its sign and the side in lower case, so a quantity of -5
            // reads 5.
            val text = resources.getString(
                R.string.event_order_text,
                order.side.lowercase(),
                DecimalUtils.formatOrDash(DecimalUtils.abs(order.quantity)),
                order.symbol,
                record.orderTypeText,
                DecimalUtils.formatOrDash(order.price),
            )
            val failed = record.error.isError
            // The title is the record's event type text, and the error type follows the flag
            // alone. The server message is appended as "<text>. <message>" only when it is not
            // empty; otherwise the text stands alone.
            NotificationMessage(
                null,
                if (failed) NotificationType.ERROR else NotificationType.COMMON,
                record.eventTypeText.toString(),
                if (failed && record.error.message.isNotEmpty()) "$text. ${record.error.message}" else text,
            )
        }
        is PartiallyFilledEventRecord -> NotificationMessage(
            null,
            NotificationType.COMMON,
            resources.getString(R.string.event_order_partially_filled),
            resources.getString(
                R.string.event_partially_filled_text,
                DecimalUtils.formatOrDash(DecimalUtils.abs(record.filledQuantity)),
                DecimalUtils.formatOrDash(DecimalUtils.abs(record.order.quantity)),
                record.order.symbol,
            ),
        )
        is MarginCallEventData -> {
            // An expression when over the enum, so a new subtype must get a case here; UNDEFINED
            // gives null and drops the event.
            val title = when (record.eventSubType) {
                MarginCallEventType.MARGIN_CALL -> R.string.event_margin_call
                MarginCallEventType.RISK_LEVEL_1 -> R.string.event_risk_level_1
                MarginCallEventType.RISK_LEVEL_2 -> R.string.event_risk_level_2
                MarginCallEventType.LIQUIDATION_IN_PROGRESS -> R.string.event_liquidation_in_progress
                MarginCallEventType.LIQUIDATION_COMPLETE -> R.string.event_liquidation_complete
                MarginCallEventType.UNDEFINED -> null
            }
            // Every defined subtype, risk levels included, is an error whose body shows the actual
            // risk level.
            title?.let {
                NotificationMessage(
                    null,
                    NotificationType.ERROR,
                    resources.getString(it),
                    resources.getString(R.string.event_risk_level_text, DecimalUtils.formatOrDash(record.actualRiskLevel)),
                )
            }
        }
        is AlertEventRecord -> NotificationMessage(
            null,
            NotificationType.COMMON,
            resources.getString(R.string.event_alert_title, record.alertSymbol),
            record.message,
        )
        is PropAccountLiquidationEventData -> {
            // UNDEFINED again gives null, so that liquidation is not shown.
            val text = when (record.liquidationType) {
                PropAccountLiquidationEventData.LiquidationType.DRAWDOWN -> R.string.event_prop_drawdown_text
                PropAccountLiquidationEventData.LiquidationType.TARGET -> R.string.event_prop_target_text
                PropAccountLiquidationEventData.LiquidationType.UNDEFINED -> null
            }
            text?.let {
                // Percent values get a "%" sign, and any other unit type passes record.unit
                // through; e.g. PERCENT with value 10 gives the arguments formatted 10 and "%".
                val unit = if (record.unitType == PropAccountLiquidationEventData.UnitType.PERCENT) "%" else record.unit
                NotificationMessage(
                    null,
                    NotificationType.ERROR,
                    resources.getString(R.string.event_prop_liquidation),
                    resources.getString(it, DecimalUtils.formatOrDash(record.value), unit),
                )
            }
        }
        else -> null
    }
}
