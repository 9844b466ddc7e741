/*
 * Turns server event transfer objects into client event records. Each builder maps the server's
 * event kind to the client's EventType by name through toEventType, so a kind the client lacks
 * becomes UNDEFINED instead of failing.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.events.EventType
import com.fenvetro.dxmarket.client.transport.orders.OrderDecimalAccessor
import com.fenvetro.mobile.dxplatform.api.events.EventTO
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum
import com.fenvetro.mobile.dxplatform.api.events.alert.AlertEventTO
import com.fenvetro.mobile.dxplatform.api.events.order.OrderPartiallyFilledEventTO

/** Builds event records from the event transfer objects the mapper has no own branch for. */
object EventRecordFactory {
    /** Matched by name; a kind the client does not know becomes UNDEFINED. */
    @JvmStatic
    fun toEventType(type: EventTypeEnum): EventType =
        EventType.entries.firstOrNull { it.name == type.name } ?: EventType.UNDEFINED

    /**
     * The record's symbol comes from the converted order, not from the event itself.
     */
    @JvmStatic
    fun fromPartiallyFilled(event: OrderPartiallyFilledEventTO): EventRecord {
        val order = OrderDecimalAccessor.toOrderRecord(event.order)
        // The filled quantity arrives as a long and is turned into a ClientDecimal by
        // DecimalUtils.fromLong.
        val filled: ClientDecimal = DecimalUtils.fromLong(event.filledQuantity)
        return PartiallyFilledEventRecord(toEventType(event.eventType), event.timestamp, order, filled)
    }

    /**
     * Keeps only the kind and the timestamp, so the record's symbol is null.
     */
    @JvmStatic
    fun fromEvent(event: EventTO): EventRecord = GenericEventRecord(toEventType(event.eventType), event.timestamp)
}

object AlertRecordFactory {
    @JvmStatic
    fun fromAlert(event: AlertEventTO): EventRecord =
        AlertEventRecord(EventRecordFactory.toEventType(event.eventType), event.timestamp, event.symbol, event.message)
}
