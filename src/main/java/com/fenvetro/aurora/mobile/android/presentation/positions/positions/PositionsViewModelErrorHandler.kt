/*
 * Reports a failure to the context model by sending an ErrorMessage event and then calling
 * handleFailure.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.positions

import core.ErrorMessage

context(model: PositionsViewModel)
internal suspend fun Throwable.handlePositionsError() {
    // A null message is sent as an empty string.
    model.events.send(ErrorMessage(message.orEmpty()))
    model.handleFailure(this)
}
