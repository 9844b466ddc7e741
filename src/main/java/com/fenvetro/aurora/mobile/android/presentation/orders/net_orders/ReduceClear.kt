/*
 * Drops the pending cancellation by returning a copy with cancellation set to null.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.net_orders

import com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersViewModel.Data

class ReduceClear {
    suspend operator fun invoke(data: Data) = data.copy(cancellation = null)
}
