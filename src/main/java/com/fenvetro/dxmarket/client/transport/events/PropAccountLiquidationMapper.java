package com.fenvetro.dxmarket.client.transport.events;

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal;
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.prop.PropAccountLiquidationEventTO;
import com.fenvetro.mobile.dxplatform.api.events.prop.PropLiquidationTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.prop.UnitTypeEnum;

import app.core.DecimalUtils;
import app.core.EventRecordFactory;
import app.core.sk1;

/**
 * Static converters from prop liquidation transport objects to PropAccountLiquidationEventData.
 */
public abstract class PropAccountLiquidationMapper {
   
    public static final PropAccountLiquidationEventData.LiquidationType toLiquidationType(PropLiquidationTypeEnum receiver) {
        sk1.g(receiver, "<this>");
        // Any liquidation type not listed here maps to UNDEFINED instead of throwing.
        if (sk1.b(receiver, PropLiquidationTypeEnum.DRAWDOWN)) {
            return PropAccountLiquidationEventData.LiquidationType.DRAWDOWN;
        } else if (sk1.b(receiver, PropLiquidationTypeEnum.TARGET)) {
            return PropAccountLiquidationEventData.LiquidationType.TARGET;
        } else {
            return PropAccountLiquidationEventData.LiquidationType.UNDEFINED;
        }
    }

    public static final PropAccountLiquidationEventData.UnitType toUnitType(UnitTypeEnum receiver) {
        sk1.g(receiver, "<this>");
        // Any unit type not listed here maps to UNDEFINED.
        if (sk1.b(receiver, UnitTypeEnum.PERCENT)) {
            return PropAccountLiquidationEventData.UnitType.PERCENT;
        } else if (sk1.b(receiver, UnitTypeEnum.ABSOLUTE)) {
            return PropAccountLiquidationEventData.UnitType.CURRENCY;
        } else {
            return PropAccountLiquidationEventData.UnitType.UNDEFINED;
        }
    }

    public static final PropAccountLiquidationEventData toEventData(PropAccountLiquidationEventTO receiver) {
        sk1.g(receiver, "<this>");
        String unit = receiver.getUnit();
        sk1.f(unit, "getUnit(...)");
        // The raw long value becomes a ClientDecimal through DecimalUtils.fromLong.
        ClientDecimal value = DecimalUtils.fromLong(receiver.getLimit());
        PropLiquidationTypeEnum type = receiver.getType();
        sk1.f(type, "getType(...)");
        PropAccountLiquidationEventData.LiquidationType liquidationType = toLiquidationType(type);
        UnitTypeEnum unitTypeEnum = receiver.getUnitType();
        sk1.f(unitTypeEnum, "getUnitType(...)");
        PropAccountLiquidationEventData.UnitType unitType = toUnitType(unitTypeEnum);
        EventTypeEnum eventTypeEnum = receiver.getEventType();
        sk1.f(eventTypeEnum, "getEventType(...)");
        EventType eventType = EventRecordFactory.toEventType(eventTypeEnum);
        long time = receiver.getTimestamp();
        // Argument order must match the constructor: unit, value, liquidation type, unit type,
        // event type, time.
        return new PropAccountLiquidationEventData(unit, value, liquidationType, unitType, eventType, time);
    }
}
