/*
 * Converts a transport PropAccountLiquidationEventTO into the client's
 * PropAccountLiquidationEventData. toEventData maps the liquidation type and the unit type through
 * the two enum mappers here, and the event type through EventRecordFactory. It turns the limit
 * into a ClientDecimal and copies the unit and timestamp unchanged. Each receiver and each
 * object-valued getter result is null-checked, so a missing field throws instead of producing
 * partial data.
 */
package com.fenvetro.dxmarket.client.transport.events;

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal;
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.prop.PropAccountLiquidationEventTO;
import com.fenvetro.mobile.dxplatform.api.events.prop.PropLiquidationTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.prop.UnitTypeEnum;

import app.core.DecimalUtils;
import app.core.EventRecordFactory;
import kotlin.jvm.internal.Intrinsics;

/**
 * Offers only static conversions; each takes the value to convert as its first argument, reported
 * as "<this>" when it is null.
 */
public abstract class PropAccountLiquidationMapper {
   
    /**
     * Only DRAWDOWN and TARGET have counterparts; every other constant maps to UNDEFINED rather
     * than failing.
     */
    public static final PropAccountLiquidationEventData.LiquidationType toLiquidationType(PropLiquidationTypeEnum receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        if (Intrinsics.areEqual(receiver, PropLiquidationTypeEnum.DRAWDOWN)) {
            return PropAccountLiquidationEventData.LiquidationType.DRAWDOWN;
        } else if (Intrinsics.areEqual(receiver, PropLiquidationTypeEnum.TARGET)) {
            return PropAccountLiquidationEventData.LiquidationType.TARGET;
        } else {
            return PropAccountLiquidationEventData.LiquidationType.UNDEFINED;
        }
    }

    /**
     * ABSOLUTE becomes CURRENCY, PERCENT keeps its name, and any other constant maps to UNDEFINED.
     */
    public static final PropAccountLiquidationEventData.UnitType toUnitType(UnitTypeEnum receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        if (Intrinsics.areEqual(receiver, UnitTypeEnum.PERCENT)) {
            return PropAccountLiquidationEventData.UnitType.PERCENT;
        } else if (Intrinsics.areEqual(receiver, UnitTypeEnum.ABSOLUTE)) {
            return PropAccountLiquidationEventData.UnitType.CURRENCY;
        } else {
            return PropAccountLiquidationEventData.UnitType.UNDEFINED;
        }
    }

    public static final PropAccountLiquidationEventData toEventData(PropAccountLiquidationEventTO receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        String unit = receiver.getUnit();
        Intrinsics.checkNotNullExpressionValue(unit, "getUnit(...)");
        ClientDecimal value = DecimalUtils.fromLong(receiver.getLimit());
        PropLiquidationTypeEnum type = receiver.getType();
        Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
        PropAccountLiquidationEventData.LiquidationType liquidationType = toLiquidationType(type);
        UnitTypeEnum unitTypeEnum = receiver.getUnitType();
        Intrinsics.checkNotNullExpressionValue(unitTypeEnum, "getUnitType(...)");
        PropAccountLiquidationEventData.UnitType unitType = toUnitType(unitTypeEnum);
        EventTypeEnum eventTypeEnum = receiver.getEventType();
        Intrinsics.checkNotNullExpressionValue(eventTypeEnum, "getEventType(...)");
        // The event type is mapped by EventRecordFactory.toEventType, not by a helper in this
        // class.
        EventType eventType = EventRecordFactory.toEventType(eventTypeEnum);
        long time = receiver.getTimestamp();
        return new PropAccountLiquidationEventData(unit, value, liquidationType, unitType, eventType, time);
    }
}
