package app.core

import com.fenvetro.dxmarket.client.transport.events.EventType

/**
 * A server event as the client shows it: its kind, when it happened and the instrument it concerns
 * (null for account events such as margin calls).
 */
abstract class EventRecord(
    private val type: EventType,
    val timestamp: Long,
    val symbol: String?,
) {
    /** The event's kind. */
    open fun a(): EventType = type
}

/** An event the client has no particular text for. */
data class GenericEventRecord(val eventType: EventType, val time: Long) : EventRecord(eventType, time, null)

/** An order was filled in part; filledQuantity is the quantity filled so far. */
data class PartiallyFilledEventRecord(
    val eventType: EventType,
    val time: Long,
    val order: OrderRecord,
    val filledQuantity: com.fenvetro.dxmarket.client.transport.base.ClientDecimal,
) : EventRecord(eventType, time, order.symbol)

/** A price alert set on an instrument went off. */
data class AlertEventRecord(
    val eventType: EventType,
    val time: Long,
    val alertSymbol: String,
    val message: String,
) : EventRecord(eventType, time, alertSymbol)

/** An order was filled or rejected, with the texts the mapper formatted for it. */
data class OrderEventRecord(
    val eventType: EventType,
    val eventId: Long,
    val order: OrderRecord,
    val positionCode: String,
    val eventTypeText: CharSequence,
    val orderTypeText: CharSequence,
    val error: ErrorInfo,
    val currency: CharSequence,
) : EventRecord(eventType, eventId, order.symbol)

/** The order an event concerns: side and type, the signed quantity (sells negative) and price. */
data class OrderRecord(
    val orderId: String,
    val symbol: String,
    val side: String,
    val type: String,
    val quantity: com.fenvetro.dxmarket.client.transport.base.ClientDecimal,
    val price: com.fenvetro.dxmarket.client.transport.base.ClientDecimal,
)

/** A server error: its code and message, both empty when there was none. */
data class ErrorInfo(val code: String, val message: String) {
    val isError: Boolean get() = code.isNotEmpty() || message.isNotEmpty()

    companion object {
        fun fromError(error: com.fenvetro.pipestone.api.util.ErrorTO): ErrorInfo =
            ErrorInfo(error.code ?: "", error.message ?: "")
    }
}

/** Texts the event mapper puts into an order event. */
interface EventFormatProvider {
    fun formatEventType(type: com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum): CharSequence

    fun formatOrderType(order: com.fenvetro.mobile.dxplatform.api.order.OrderTO): CharSequence

    fun formatCurrency(currency: String?): CharSequence
}
