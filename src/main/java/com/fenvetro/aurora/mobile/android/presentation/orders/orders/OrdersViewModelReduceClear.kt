/*
 * Returns a copy of the data with orderGroup set to null and the other fields unchanged.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.orders

import com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersViewModel.Data

private class OrdersViewModelReduceClear {

    suspend operator fun invoke(data: Data): Data = data.copy(
        orderGroup = null
    )
}
