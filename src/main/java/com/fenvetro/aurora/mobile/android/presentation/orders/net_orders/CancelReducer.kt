/*
 * Returns a copy of the screen data with the pending cancellation cleared.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.net_orders

import com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersViewModel.Data

class CancelReducer {
    suspend operator fun invoke(data: Data) = data.copy(cancellation = null)
}
