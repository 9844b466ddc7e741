/*
 * Returns a copy of dt whose groups list is replaced by the given groups, with every other field
 * of dt unchanged.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.orders

import com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersViewModel.Data
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderGroupData

private object OrdersViewModelCombine {

    fun combine(
        groups: List<OrderGroupData>,
        dt: Data
    ) = dt.copy(groups = groups)
}
