/*
 * Turns a server OrderTO into client values. The accessor wraps one order, and toOrderRecord
 * builds an OrderRecord from it, taking the quantity through the accessor so that the record's
 * sign follows the side. A missing id, symbol, side or type becomes an empty string.
 */
package com.fenvetro.dxmarket.client.transport.orders

import app.core.DecimalUtils
import app.core.OrderRecord
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO

/** Reads an order's packed decimals; value() is the quantity, negative for a sell. */
class OrderDecimalAccessor private constructor(private val order: OrderTO) {

    fun value(): ClientDecimal {
        val quantity = DecimalUtils.abs(DecimalUtils.fromLong(order.quantity))
        // Any side other than SELL, null included, keeps the quantity positive.
        return if (order.side == OrderOperationEnum.SELL) DecimalUtils.multiply(-1, quantity) else quantity
    }

    companion object {
        @JvmStatic
        fun forOrder(order: OrderTO) = OrderDecimalAccessor(order)

        @JvmStatic
        fun toOrderRecord(order: OrderTO): OrderRecord = OrderRecord(
            orderId = order.orderId ?: "",
            symbol = order.instrument?.symbol ?: "",
            side = order.side?.name ?: "",
            type = order.type?.name ?: "",
            quantity = forOrder(order).value(),
            price = DecimalUtils.fromLong(order.price),
        )
    }
}
