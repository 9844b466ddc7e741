package app.core

import com.fenvetro.mobile.dxplatform.api.order.OrderTO

/**
 * A working order as a list row shows it: one of the account's orders, or one of the orders of a
 * net position.
 */
sealed class OrderItem(val orderTO: OrderTO) {

    fun id(): String = orderTO.orderId

    fun order(): Order = Order(orderTO)

    class AccountOrderItem(orderTO: OrderTO) : OrderItem(orderTO)

    class NetOrderItem(orderTO: OrderTO) : OrderItem(orderTO)

    /** The fields of the order that rows and actions read. */
    class Order(val orderTO: OrderTO) {
        fun id(): String = orderTO.orderId
        fun symbol(): String = orderTO.instrument.symbol
        fun code(): String = orderTO.code
    }
}
