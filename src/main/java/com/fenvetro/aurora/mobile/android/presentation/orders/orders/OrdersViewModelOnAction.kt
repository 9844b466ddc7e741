/*
 * Forwards each Input straight to the view model's reduce and returns whatever that call produces.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.orders

import com.fenvetro.aurora.mobile.android.presentation.orders.orders.OrdersViewModel.Input

private class OrdersViewModelOnAction(
    private val receiver: OrdersViewModel
) {
    suspend operator fun invoke(input: Input) = receiver.reduce(input)
}
