/*
 * Converts margin-call data from transport-level event objects into the app's own types.
 * toMarginCallEventType maps each known subtype constant to the same-named MarginCallEventType.
 * toMarginCallEvent builds a MarginCallEventData from a transfer object's event type, timestamp,
 * subtype and value, and uses that same mapping for the subtype.
 */
package app.core;

import com.fenvetro.dxmarket.client.transport.events.EventType;
import com.fenvetro.dxmarket.client.transport.events.MarginCallEventType;
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTO;
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTypeEnum;

import kotlin.jvm.internal.Intrinsics;

public abstract class MarginCallMappersKt {
    public static final MarginCallEventType toMarginCallEventType(MarginCallEventTypeEnum marginCallEventTypeEnum) {
        Intrinsics.checkNotNullParameter(marginCallEventTypeEnum, "<this>");
        // Compares the input against one constant at a time; any constant not listed maps to
        // UNDEFINED instead of throwing, so a new subtype degrades quietly.
        MarginCallEventType marginCallEventType = Intrinsics.areEqual(marginCallEventTypeEnum, MarginCallEventTypeEnum.LIQUIDATION_COMPLETE) ? MarginCallEventType.LIQUIDATION_COMPLETE : Intrinsics.areEqual(marginCallEventTypeEnum, MarginCallEventTypeEnum.LIQUIDATION_IN_PROGRESS) ? MarginCallEventType.LIQUIDATION_IN_PROGRESS : Intrinsics.areEqual(marginCallEventTypeEnum, MarginCallEventTypeEnum.MARGIN_CALL) ? MarginCallEventType.MARGIN_CALL : Intrinsics.areEqual(marginCallEventTypeEnum, MarginCallEventTypeEnum.RISK_LEVEL_1) ? MarginCallEventType.RISK_LEVEL_1 : Intrinsics.areEqual(marginCallEventTypeEnum, MarginCallEventTypeEnum.RISK_LEVEL_2) ? MarginCallEventType.RISK_LEVEL_2 : MarginCallEventType.UNDEFINED;
        return marginCallEventType;
    }

    public static final MarginCallEventData toMarginCallEvent(MarginCallEventTO marginCallEventTO) {
        Intrinsics.checkNotNullParameter(marginCallEventTO, "<this>");
        EventTypeEnum eventTypeEnum = marginCallEventTO.getEventType();
        // Both getter results are checked, so a transfer object without an event type or subtype
        // fails here with an error naming the getter, before any MarginCallEventData is built.
        Intrinsics.checkNotNullExpressionValue(eventTypeEnum, "getEventType(...)");
        EventType eventType = EventRecordFactory.toEventType(eventTypeEnum);
        long timestamp = marginCallEventTO.getTimestamp();
        MarginCallEventTypeEnum eventSubType = marginCallEventTO.getEventSubType();
        Intrinsics.checkNotNullExpressionValue(eventSubType, "getEventSubType(...)");
        // The timestamp is copied unchanged, while the raw long value goes through
        // DecimalUtils.fromLong before it is stored.
        return new MarginCallEventData(eventType, timestamp, toMarginCallEventType(eventSubType), DecimalUtils.fromLong(marginCallEventTO.getValue()));
    }
}
