/*
 * Builds the pending cancellation for an Input.Cancel from the order id and the group that the
 * model finds for it, and stores it in a copy of the data.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.net_orders

import com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersViewModel.Input
import com.fenvetro.aurora.mobile.android.repos.order.model.CancellationOrderGroupData

class ReduceCancel(private val input: Input, private val model: NetOrdersViewModel) {
    /**
     * The cast throws unless input is an Input.Cancel.
     */
    suspend operator fun invoke(data: Data) = data.copy(
            cancellation = CancellationOrderGroupData(
                    (input as Input.Cancel).orderId,
                    model.findOrderGroup((input as Input.Cancel).orderId)
            )
    )
}
