/*
 * Stores order groups in a copy of the data, keyed by instrument symbol.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.net_orders

import com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersViewModel.Data
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderGroupData

object GroupOrders {

    /**
     * first() throws if a group holds no orders.
     */
    fun groupOrders(groups: List<OrderGroupData>, dt: Data) =
        dt.copy(groups = groups.groupBy { it.orders.first().instrument.symbol })

}
