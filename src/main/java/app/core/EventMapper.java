/*
 * Turns platform event transfer objects into app event records. Partially filled orders, margin
 * calls, alerts and prop-account liquidations each go to their own factory. Order events are
 * assembled here into an OrderEventRecord, with display texts for the event type, order type and
 * currency taken from the injected EventFormatProvider. Every other event goes to the generic
 * fromEvent factory.
 */
package app.core;

import com.fenvetro.dxmarket.client.transport.events.EventType;
import com.fenvetro.dxmarket.client.transport.events.PropAccountLiquidationMapper;
import com.fenvetro.dxmarket.client.transport.orders.OrderDecimalAccessor;
import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.alert.AlertEventTO;
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTO;
import com.fenvetro.mobile.dxplatform.api.events.order.OrderEventTO;
import com.fenvetro.mobile.dxplatform.api.events.order.OrderPartiallyFilledEventTO;
import com.fenvetro.mobile.dxplatform.api.events.prop.PropAccountLiquidationEventTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.pipestone.api.util.ErrorTO;

public final class EventMapper {
    /**
     * Supplies the formatted texts for event type, order type and currency; only the order-event
     * path uses it.
     */
    public final EventFormatProvider provider;

    public EventMapper(EventFormatProvider provider) {
        Preconditions.checkParameterNotNull(provider, "provider");
        this.provider = provider;
    }

    public EventRecord mapEvent(EventTO eventTO) {
        Preconditions.checkParameterNotNull(eventTO, "eventTO");
        // The checks run in this order, so an event matching an earlier type never reaches a later
        // branch. The OrderEventTO path is taken only by events that none of the four specific
        // types matched.
        if (eventTO instanceof OrderPartiallyFilledEventTO) {
            return EventRecordFactory.fromPartiallyFilled((OrderPartiallyFilledEventTO) eventTO);
        }
        if (eventTO instanceof MarginCallEventTO) {
            return MarginCallMappersKt.toMarginCallEvent((MarginCallEventTO) eventTO);
        }
        if (eventTO instanceof AlertEventTO) {
            return AlertRecordFactory.fromAlert((AlertEventTO) eventTO);
        }
        if (eventTO instanceof PropAccountLiquidationEventTO) {
            return PropAccountLiquidationMapper.toEventData((PropAccountLiquidationEventTO) eventTO);
        }
        if (!(eventTO instanceof OrderEventTO)) {
            return EventRecordFactory.fromEvent(eventTO);
        }
        OrderEventTO orderEventTO = (OrderEventTO) eventTO;
        EventTypeEnum eventTypeEnum = orderEventTO.getEventType();
        Preconditions.checkValueNotNull(eventTypeEnum, "getEventType(...)");
        EventType eventType = EventRecordFactory.toEventType(eventTypeEnum);
        // The record's id argument is filled from the event's timestamp.
        long eventId = orderEventTO.getTimestamp();
        OrderTO orderTO = orderEventTO.getOrder();
        Preconditions.checkValueNotNull(orderTO, "getOrder(...)");
        OrderRecord orderRecord = OrderDecimalAccessor.toOrderRecord(orderTO);
        String positionCode = orderEventTO.getPositionCode();
        Preconditions.checkValueNotNull(positionCode, "getPositionCode(...)");
        // The event type is read again here for formatting, separately from the enum converted to
        // EventType above.
        CharSequence eventTypeText = this.provider.formatEventType(orderEventTO.getEventType());
        Preconditions.checkValueNotNull(eventTypeText, "getEventType(...)");
        CharSequence orderTypeText = this.provider.formatOrderType(orderEventTO.getOrder());
        Preconditions.checkValueNotNull(orderTypeText, "getOrderType(...)");
        ErrorInfo.Companion errorCompanion = ErrorInfo.Companion;
        // Each getter result on this path goes through checkValueNotNull before use, and the error
        // object is then converted to ErrorInfo through the companion.
        ErrorTO errorTO = orderEventTO.getError();
        Preconditions.checkValueNotNull(errorTO, "getError(...)");
        ErrorInfo errorInfo = errorCompanion.fromError(errorTO);
        CharSequence currencyText = this.provider.formatCurrency(orderEventTO.getOrder().getInstrument().getCurrency());
        Preconditions.checkValueNotNull(currencyText, "getCurrency(...)");
        // Arguments follow the OrderEventRecord constructor order: type, timestamp as id, order,
        // position code, event and order type texts, error info, then currency text.
        return new OrderEventRecord(eventType, eventId, orderRecord, positionCode, eventTypeText, orderTypeText, errorInfo, currencyText);
    }
}
