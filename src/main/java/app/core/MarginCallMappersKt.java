package app.core;

import com.fenvetro.dxmarket.client.transport.events.EventType;
import com.fenvetro.dxmarket.client.transport.events.MarginCallEventType;
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTO;
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTypeEnum;

import app.core.sk1;

public abstract class MarginCallMappersKt {
    public static final MarginCallEventType toMarginCallEventType(MarginCallEventTypeEnum marginCallEventTypeEnum) {
        sk1.g(marginCallEventTypeEnum, "<this>");
        // The five known subtypes map to their client counterparts. Any other value becomes
        // UNDEFINED rather than throwing.
        MarginCallEventType marginCallEventType = sk1.b(marginCallEventTypeEnum, MarginCallEventTypeEnum.LIQUIDATION_COMPLETE) ? MarginCallEventType.LIQUIDATION_COMPLETE : sk1.b(marginCallEventTypeEnum, MarginCallEventTypeEnum.LIQUIDATION_IN_PROGRESS) ? MarginCallEventType.LIQUIDATION_IN_PROGRESS : sk1.b(marginCallEventTypeEnum, MarginCallEventTypeEnum.MARGIN_CALL) ? MarginCallEventType.MARGIN_CALL : sk1.b(marginCallEventTypeEnum, MarginCallEventTypeEnum.RISK_LEVEL_1) ? MarginCallEventType.RISK_LEVEL_1 : sk1.b(marginCallEventTypeEnum, MarginCallEventTypeEnum.RISK_LEVEL_2) ? MarginCallEventType.RISK_LEVEL_2 : MarginCallEventType.UNDEFINED;
        return marginCallEventType;
    }

    public static final MarginCallEventData toMarginCallEvent(MarginCallEventTO marginCallEventTO) {
        sk1.g(marginCallEventTO, "<this>");
        EventTypeEnum eventTypeEnum = marginCallEventTO.getEventType();
        sk1.f(eventTypeEnum, "getEventType(...)");
        // The event type conversion is delegated to EventRecordFactory.
        EventType eventType = EventRecordFactory.toEventType(eventTypeEnum);
        long timestamp = marginCallEventTO.getTimestamp();
        MarginCallEventTypeEnum eventSubType = marginCallEventTO.getEventSubType();
        sk1.f(eventSubType, "getEventSubType(...)");
        // The timestamp is passed unchanged, and the long value is converted with
        // DecimalUtils.fromLong.
        return new MarginCallEventData(eventType, timestamp, toMarginCallEventType(eventSubType), DecimalUtils.fromLong(marginCallEventTO.getValue()));
    }
}
