/*
 * Wraps one order as a group whose list holds only that order.
 */
package com.fenvetro.aurora.mobile.android.repos.order.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class SingleOrderData(val order: OrderData) : OrderGroupData {
    override val orders: List<OrderData>
        get() = listOf(order)
}
