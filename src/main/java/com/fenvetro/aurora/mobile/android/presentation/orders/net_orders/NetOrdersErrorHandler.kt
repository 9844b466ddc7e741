package com.fenvetro.aurora.mobile.android.presentation.orders.net_orders

import app.core.Event

class NetOrdersErrorHandler(private val model: NetOrdersViewModel) {
    suspend operator fun invoke(error: Throwable) {
        // Forward the error text to the UI, then hand the error on to the model
        model.events.post(Event.ErrorMessage(error.message ?: ""))
        model.reportError(error)
    }
}
