/*
 * Returns a copy of the data whose orderGroup holds the order group of a Cancel input, paired with
 * its instrument name looked up through the view model.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.orders

import com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersViewModel.Input
import com.fenvetro.aurora.mobile.android.repos.order.model.CancellationOrderGroupData

private class OrdersViewModelReduceCancel(
    private val input: Input,
    private val model: OrdersViewModel
) {
    suspend operator fun invoke(data: Data): Data = data.copy(
        orderGroup = with(input as Input.Cancel) {
            CancellationOrderGroupData(orderGroup, model.instrumentNameOf(orderGroup))
        }
    )
}
