/*
 * Sends ShowError with the error's message, or an empty string when the message is null, then
 * hands the error to reportError.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.orders

import core.ShowError

internal class OrdersViewModelErrorHandler(
    private val model: OrdersViewModel
) {
    suspend operator fun invoke(error: Throwable) {
        model.events.send(ShowError(error.message ?: ""))
        model.reportError(error)
    }
}
