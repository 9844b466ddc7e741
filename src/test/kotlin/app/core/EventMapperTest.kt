/*
 * Checks EventMapper on order, partially filled and prop liquidation events. It also calls
 * PropAccountLiquidationMapper directly to check how liquidation types and unit types map. Text
 * fields come from a format provider that prefixes its input, so each assertion shows which
 * formatter produced a text and from what value.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.events.EventType
import com.fenvetro.dxmarket.client.transport.events.PropAccountLiquidationEventData
import com.fenvetro.dxmarket.client.transport.events.PropAccountLiquidationMapper
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum
import com.fenvetro.mobile.dxplatform.api.events.order.OrderEventTO
import com.fenvetro.mobile.dxplatform.api.events.order.OrderPartiallyFilledEventTO
import com.fenvetro.mobile.dxplatform.api.events.prop.PropAccountLiquidationEventTO
import com.fenvetro.mobile.dxplatform.api.events.prop.PropLiquidationTypeEnum
import com.fenvetro.mobile.dxplatform.api.events.prop.UnitTypeEnum
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.common.api.Decimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

class EventMapperTest {
    /**
     * The prefixes "type:", "order:" and "cur:" keep the event-type, order-type and currency texts
     * apart from one another and from raw enum names.
     */
    private val mapper = EventMapper(object : EventFormatProvider {
        override fun formatEventType(type: EventTypeEnum) = "type:" + type.name
        override fun formatOrderType(order: OrderTO) = "order:" + order.type.name
        override fun formatCurrency(currency: String?) = "cur:$currency"
    })

    /**
     * A sell limit order for 1000 at 1.25 on EURUSD, with the instrument's currency set to USD. It
     * is shared by the order tests so their expected values match.
     */
    private fun order() = OrderTO().apply {
        orderId = "7"
        instrument = InstrumentTO().apply { symbol = "EURUSD"; currency = "USD" }
        side = OrderOperationEnum.SELL
        type = OrderTypeEnum.LIMIT
        quantity = Decimal.encode(1000.0)
        price = Decimal.encode(1.25)
    }

    @Test
    fun orderEventsCarryTextsErrorAndSignedQuantity() {
        val event = OrderEventTO().apply {
            eventType = EventTypeEnum.ORDER_REJECTED
            timestamp = 42
            order = order()
            positionCode = "P1"
            // The wire error carries a code and a text, and it should come back as an equal
            // ErrorInfo.
            error = ErrorTO("no_margin", "Not enough margin")
        }
        val record = mapper.mapEvent(event) as OrderEventRecord
        // a() returns the mapped transport EventType, here the transport constant with the same
        // name as the API enum value.
        assertEquals(EventType.ORDER_REJECTED, record.a())
        assertEquals("type:ORDER_REJECTED", record.eventTypeText)
        assertEquals("order:LIMIT", record.orderTypeText)
        // The currency text is built from the instrument's USD, through formatCurrency.
        assertEquals("cur:USD", record.currency)
        assertEquals(ErrorInfo("no_margin", "Not enough margin"), record.error)
        // The order is a SELL of 1000 and the record holds -1000, so a sell quantity is negated.
        // compareTo ignores BigDecimal scale, which equals would not.
        assertEquals(0, BigDecimal("-1000").compareTo((record.order.quantity as DecimalNumber).value))
        // The symbol is taken from the order's instrument.
        assertEquals("EURUSD", record.symbol)
    }

    @Test
    fun partialFillIsNotTakenForAPlainOrderEvent() {
        // This partially filled event also carries an order, and it must still map to the
        // dedicated PartiallyFilledEventRecord.
        val event = OrderPartiallyFilledEventTO().apply {
            eventType = EventTypeEnum.ORDER_PARTIALLY_FILLED
            order = order()
            filledQuantity = Decimal.encode(250.0)
        }
        val record = mapper.mapEvent(event)
        assertTrue(record is PartiallyFilledEventRecord)
        // The filled 250 is kept on the record and formats with no fraction digits.
        assertEquals("250", DecimalUtils.formatOrDash((record as PartiallyFilledEventRecord).filledQuantity))
    }

    @Test
    fun propLiquidationTypesAndUnits() {
        // Builds a liquidation event with a fixed limit of 10 and unit "USD", so only the type and
        // the unit type vary between cases.
        fun event(type: PropLiquidationTypeEnum, unit: UnitTypeEnum) = PropAccountLiquidationEventTO().apply {
            eventType = EventTypeEnum.PROP_LIQUIDATION
            timestamp = 5
            this.type = type
            unitType = unit
            limit = Decimal.encode(10.0)
            this.unit = "USD"
        }
        // Through mapEvent, a prop liquidation comes back as transport
        // PropAccountLiquidationEventData rather than as a record type.
        val target = mapper.mapEvent(event(PropLiquidationTypeEnum.TARGET, UnitTypeEnum.PERCENT)) as PropAccountLiquidationEventData
        assertEquals(PropAccountLiquidationEventData.LiquidationType.TARGET, target.liquidationType)
        assertEquals(PropAccountLiquidationEventData.UnitType.PERCENT, target.unitType)
        assertEquals(EventType.PROP_LIQUIDATION, target.eventType)
        // The limit of 10 is carried as value and formats as "10".
        assertEquals("10", DecimalUtils.formatOrDash(target.value))

        // ABSOLUTE on the wire becomes the CURRENCY unit type in the event data.
        val drawdown = PropAccountLiquidationMapper.toEventData(event(PropLiquidationTypeEnum.DRAWDOWN, UnitTypeEnum.ABSOLUTE))
        assertEquals(PropAccountLiquidationEventData.LiquidationType.DRAWDOWN, drawdown.liquidationType)
        assertEquals(PropAccountLiquidationEventData.UnitType.CURRENCY, drawdown.unitType)

        // UNDEFINED on both enums maps to UNDEFINED instead of failing.
        val unknown = PropAccountLiquidationMapper.toEventData(event(PropLiquidationTypeEnum.UNDEFINED, UnitTypeEnum.UNDEFINED))
        assertEquals(PropAccountLiquidationEventData.LiquidationType.UNDEFINED, unknown.liquidationType)
        assertEquals(PropAccountLiquidationEventData.UnitType.UNDEFINED, unknown.unitType)
    }
}
