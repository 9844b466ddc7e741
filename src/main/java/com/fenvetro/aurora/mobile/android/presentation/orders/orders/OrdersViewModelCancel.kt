/*
 * Returns a copy of the orders data with the order group cleared to null.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.orders

import com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersViewModel.Data

private class OrdersViewModelCancel {

    suspend operator fun invoke(data: Data) = data.copy(
        orderGroup = null
    )
}
