package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import app.core.ErrorMessageEvent

// Reports the error message as an event, then hands the error to the view model.
internal class NetPositionsViewModelErrorHandler(
    private val model: NetPositionsViewModel
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        // The event goes out before handleError runs; a null message is sent as an empty string.
        model.events.send(ErrorMessageEvent(error.message.orEmpty()))
        model.handleError(error)
    }
}
