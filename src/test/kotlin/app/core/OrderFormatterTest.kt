/*
 * Checks the chart labels that OrderFormatter builds from an OrderDescriptor. Kind 1 formats an
 * order, kind 2 a position, and kind 3 gives null. The count text for a list of portfolio items
 * leaves out an item while it is being dragged and counts it again once the drag ends.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.pipestone.common.api.Decimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The chart's order and position labels ("L 1@1.2 + SL/TP") and a group's count. */
class OrderFormatterTest {
    private val formatter: OrderTextFormatter = OrderFormatter()

    private fun protection(price: Double) = ProtectionOrderTO().apply { setPrice(Decimal.encode(price)) }

    /**
     * Only the kind and the source change between calls; the other descriptor fields stay fixed,
     * so the label depends on those two alone.
     */
    private fun descriptor(kind: Int, source: Any) = OrderDescriptor(kind, "USD", 1.2, 1, 1, "", "1&1", source)

    @Test
    fun labelsTellTypeQuantityPriceAndProtections() {
        val limit = OrderTO().apply {
            setType(OrderTypeEnum.LIMIT); setQuantity(Decimal.encode(1000.0)); setPrice(Decimal.encode(1.25))
            setStopLoss(protection(1.2))
        }
        // A label is the type code L, the quantity with a grouping comma, "@", the price, then " +
        // SL" because only a stop loss is set.
        assertEquals("L 1,000@1.25 + SL", formatter.formatOrder(descriptor(1, limit)))
        limit.setTakeProfit(protection(1.3))
        // With a take profit added as well, the suffix becomes "SL/TP".
        assertEquals("L 1,000@1.25 + SL/TP", formatter.formatOrder(descriptor(1, limit)))
        val market = OrderTO().apply { setType(OrderTypeEnum.MARKET); setQuantity(Decimal.encode(2.0)); setPrice(Decimal.encode(1.5)) }
        // A market order with no protections gets the code M and no suffix.
        assertEquals("M 2@1.5", formatter.formatOrder(descriptor(1, market)))
        // TRAIL_STOP gives the code "St" and STOP_LIMIT gives "U".
        assertEquals("St", OrderFormatter.getOrderTypeCode(OrderTO().apply { setType(OrderTypeEnum.TRAIL_STOP) }))
        assertEquals("U", OrderFormatter.getOrderTypeCode(OrderTO().apply { setType(OrderTypeEnum.STOP_LIMIT) }))
        // A position has no type code; a sell's quantity shows without its sign.
        val position = PositionTO().apply { setQuantity(Decimal.encode(-3.0)); setOpenPrice(Decimal.encode(1.1)); setTakeProfit(protection(1.0)) }
        assertEquals("3@1.1 + TP", formatter.formatOrder(descriptor(2, position)))
        // Kind 3 is neither an order nor a position, so no label is produced.
        assertNull(formatter.formatOrder(descriptor(3, position)))
    }

    @Test
    fun aDraggedLineLeavesItsGroupsCount() {
        // Three items at y 10, 12 and 14, two orders and one position, are counted as "x 3".
        val items = listOf(PortfolioItem(descriptor(1, OrderTO()), 10), PortfolioItem(descriptor(1, OrderTO()), 12), PortfolioItem(descriptor(2, PositionTO()), 14))
        assertEquals("x 3", formatter.formatCount(items))
        // Once a drag position is set, item 1 is left out of the count.
        items[1].setDragY(40)
        assertEquals("x 2", formatter.formatCount(items))
        // endDrag brings it back into the count.
        items[1].endDrag()
        assertEquals("x 3", formatter.formatCount(items))
    }
}
