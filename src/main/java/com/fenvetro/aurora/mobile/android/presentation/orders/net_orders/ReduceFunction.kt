/*
 * Lets the view model's reduce be passed around and called as a suspend function.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.net_orders

import com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersViewModel.Input

class ReduceFunction(private val receiver: NetOrdersViewModel) {
    suspend operator fun invoke(input: Input) = receiver.reduce(input)
}
